/*
 * Picks one of the ConsentAwareFileMigrator lists from the pair (i, i2), and always reports true
 * from IconCompatParcelizer.
 */
package o;

import android.content.Context;

import java.util.List;

public final class FileMigrationPolicy extends getGrantedOrchestrator$dd_sdk_android_release {

    public FileMigrationPolicy(final Context context) {
        super(context);
    }

    @Override
    public final List<getDataMigrator$dd_sdk_android_release> read(final int i, final int i2) {
        // Values 4, 5, 6 to 7 and 8 to 9 each map to their own list. Below 4, or 10 and up with i
        // >= i2, the result is write; only 10 <= i < i2 gives AudioAttributesImplApi21Parcelizer.
        // For example, (11, 12) gives Api21, (12, 12) gives write, and (3, 9) gives write.
        if (i == 4) {
            return ConsentAwareFileMigrator.IconCompatParcelizer;
        }
        if (i == 5) {
            return ConsentAwareFileMigrator.read;
        }
        if (i >= 6 && i < 8) {
            return ConsentAwareFileMigrator.AudioAttributesCompatParcelizer;
        }
        if (i >= 8 && i < 10) {
            return ConsentAwareFileMigrator.RemoteActionCompatParcelizer;
        }
        if (i < 10 || i >= i2) {
            return ConsentAwareFileMigrator.write;
        }
        return ConsentAwareFileMigrator.AudioAttributesImplApi21Parcelizer;
    }

    @Override
    public final boolean IconCompatParcelizer() {
        return true;
    }

}
