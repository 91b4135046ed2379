// Stand-in for PSPDFKit's obfuscated internal kp (PSPDFKit is not served by any registry): text-to-speech of selected text. The stand-in
// has no speech engine: speaking does nothing and stopping has nothing to stop.
package com.pspdfkit.internal;

import android.content.Context;

public final class kp {
    private kp() {
    }

    /** Stops speaking. */
    public static void a() {
    }

    /** Speaks the text (no engine in the stand-in). */
    public static void a(Context context, String text) {
    }
}
