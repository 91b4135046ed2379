// Stand-in for PSPDFKit's TextSelectionToolbar (PSPDFKit is not served by any registry): the actions on the selected
// text (copy), offered while the bound controller has text selected.
package com.pspdfkit.ui.toolbar;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pspdfkit.ui.special_mode.controller.TextSelectionController;

public class TextSelectionToolbar extends LinearLayout {
    /** The bound text selection, or null. */
    public TextSelectionController controller;
    /** Whether the items were set up for the bound controller. */
    public boolean bound;
    private final Button copy;

    public TextSelectionToolbar(Context context) {
        super(context);
        copy = new Button(context);
        copy.setText("Copy");
        copy.setOnClickListener(view -> {
            String text = controller == null ? null : controller.getSelectedText();
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (text != null && clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            }
        });
        addView(copy);
    }

    /** Offers copy only while the controller has text selected. */
    public void refreshItems() {
        String text = controller == null ? null : controller.getSelectedText();
        copy.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        bound = controller != null;
    }
}
