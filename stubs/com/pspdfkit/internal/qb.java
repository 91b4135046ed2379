// Stand-in for PSPDFKit's obfuscated internal qb (PSPDFKit is not served by any registry): keep-screen-on requests of the current activity.
package com.pspdfkit.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import com.pspdfkit.internal.ui.a;

public final class qb {
    private static int held;

    private qb() {
    }

    private static Activity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Takes a keep-screen-on request (a held one is returned as it is). */
    public static a.b a(Context context, a.b current) {
        if (current != null && !current.released) {
            return current;
        }
        Activity activity = activity(context);
        if (activity != null && held++ == 0) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        return new a.b();
    }

    /** Releases a request; the flag is cleared when the last one goes. */
    public static void b(Context context, a.b handle) {
        if (handle == null || handle.released) {
            return;
        }
        handle.released = true;
        Activity activity = activity(context);
        if (activity != null && held > 0 && --held == 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
