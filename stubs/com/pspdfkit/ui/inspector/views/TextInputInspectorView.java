// Stand-in for PSPDFKit's TextInputInspectorView (PSPDFKit is not served by any registry): an inspector row with a text field.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputInspectorView extends LinearLayout {
    /** The saved text. */
    public static class SavedState extends View.BaseSavedState {
        public String RemoteActionCompatParcelizer;

        public SavedState(Parcelable superState) {
            super(superState);
        }
    }

    /** The text field. */
    public final EditText read;

    public TextInputInspectorView(Context context) {
        super(context);
        read = new EditText(context);
        addView(read);
    }

    /** Sets the text, with or without telling the listeners. */
    public void read(String text, boolean silently) {
        read.setText(text);
        if (text != null) {
            read.setSelection(text.length());
        }
    }
}
