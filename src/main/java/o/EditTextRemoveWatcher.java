/*
 * Runnable that removes the delegate's current textWatcher from the EditText when run.
 */
package o;

import android.widget.EditText;

final class EditTextRemoveWatcher implements Runnable {
    private EditText editText;
    private TextFieldDelegate delegate;

    EditTextRemoveWatcher(TextFieldDelegate textFieldDelegate, EditText editText2) {
        this.delegate = textFieldDelegate;
        this.editText = editText2;
    }

    @Override
    public final void run() {
        this.editText.removeTextChangedListener(this.delegate.textWatcher);
    }
}
