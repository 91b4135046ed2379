// Stand-in for PSPDFKit's PSPDFKitPreferences (PSPDFKit is not served by any registry): the viewer's own settings,
// such as the name written as the creator of new annotations ("pref_annotation_creator_name").
package com.pspdfkit.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class PSPDFKitPreferences {
    /** The settings' store. */
    public static final class Store {
        private final SharedPreferences preferences;

        Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }

        /** The string under the key, or the default. */
        public String a(String key, String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        /** An editor of the store. */
        public SharedPreferences.Editor a() {
            return preferences.edit();
        }
    }

    public final Store store;

    private PSPDFKitPreferences(Context context) {
        store = new Store(context.getSharedPreferences("PSPDFKit", Context.MODE_PRIVATE));
    }

    public static PSPDFKitPreferences get(Context context) {
        return new PSPDFKitPreferences(context);
    }
}
