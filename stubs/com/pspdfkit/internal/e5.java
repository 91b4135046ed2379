// Stand-in for PSPDFKit's obfuscated internal e5 (PSPDFKit is not served by any registry): copies text to the clipboard and shows a toast.
package com.pspdfkit.internal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public final class e5 {
    private e5() {
    }

    public static void a(String text, String label, Context context, int toastResId) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
            Toast.makeText(context, toastResId, Toast.LENGTH_SHORT).show();
        }
    }
}
