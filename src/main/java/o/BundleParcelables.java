/*
 * Unwraps an object stored as a ParcelImpl under key "a" inside a nested Bundle, returning null
 * when that Bundle is missing or reading it fails.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

public class BundleParcelables {
    private BundleParcelables() {
    }

    public static <T extends ParcelableContainer> T getFromBundle(Bundle bundle, String key) {
        T result = null;

        try {
            Bundle innerBundle = (Bundle) bundle.getParcelable(key);
            if (innerBundle != null) {
                // Setting this class loader lets the nested Bundle resolve ParcelImpl when it
                // unparcels its entries.
                innerBundle.setClassLoader(BundleParcelables.class.getClassLoader());
                Parcelable parcelable = innerBundle.getParcelable("a");
                if (parcelable instanceof ParcelImpl) {
                    result = (T) ((ParcelImpl) parcelable).mParcel;
                } else {
                    // This is caught below, so an entry of the wrong type also yields null.
                    throw new IllegalArgumentException("Invalid parcel");
                }
            }

            return result;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
