package o;

import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.timepicker.TimeModel;

/**
 * Moves input between the hour and minute fields in response to the "next" editor action and to
 * key events.
 */
final class TimeInputListener implements TextView.OnEditorActionListener, View.OnKeyListener {
    final ChipInputView hourToggle;
    final ChipInputView minuteToggle;
    private boolean handling = false;
    private final TimeModel timeModel;

    TimeInputListener(ChipInputView hourView, ChipInputView minuteView, TimeModel timeModel) {
        this.hourToggle = hourView;
        this.minuteToggle = minuteView;
        this.timeModel = timeModel;
    }

    // 12 selects the minute field, 10 the hour field.
    private void selectMode(int selection) {
        this.minuteToggle.setChecked(selection == 12);
        this.hourToggle.setChecked(selection == 10);
        this.timeModel.selection = selection;
    }

    // Action 5 is "next": move on to the minute field.
    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (!(actionId == 5)) {
            return false;
        }
        selectMode(12);
        return true;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // A nested call made while a key is still being handled is ignored and reported as
        // unhandled.
        if (this.handling) {
            return false;
        }
        boolean handled = true;
        this.handling = true;
        EditText editText = (EditText) view;
        if (this.timeModel.selection == 12) {
            // Delete (67) pressed on an empty minute field goes back to the hour field.
            if (keyCode == 67 && keyEvent.getAction() == 0 && TextUtils.isEmpty(editText.getText())) {
                selectMode(10);
            } else {
                handled = false;
            }
        } else {
            // A digit key (7..16) released with two hour digits entered moves to the minute field.
            Editable text = editText.getText();
            // The length check sees the field after the second digit is already in it.
            if (text != null && keyCode >= 7 && keyCode <= 16 && keyEvent.getAction() == 1
                    && editText.getSelectionStart() == 2 && text.length() == 2) {
                selectMode(12);
            } else {
                handled = false;
            }
        }
        this.handling = false;
        return handled;
    }
}
