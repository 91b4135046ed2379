/*
 * Shows a preference dialog for changing the event lock code, with fields for the old code, a new
 * code and its confirmation. Its arguments decide whether the new-code fields use a number
 * keyboard and whether the form is replaced by a notice that app lock is on. When the positive
 * button closes the dialog, the three entered values go to the owning preference's presenter. The
 * preference forwards error reports to showError and clearErrors here, and showError reopens the
 * same dialog so the user can correct the input.
 */
package com.prirero.android.lock.event.edit;

import android.content.DialogInterface;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceDialogFragmentCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.lock.data.LockFieldType;
import com.prirero.sisii16.R;

import androidx.appcompat.app.AlertDialog;

import o.PasswordEditText;
import o.TranslationProvider;

public class EditLockCodeDialog extends PreferenceDialogFragmentCompat implements DialogPreference.TargetFragment {

    /**
     * Argument keys that the preference fills; this dialog reads the two flag keys when its view
     * is bound.
     */
    public static final String KEY_ARG = "key";
    public static final String SHOW_DIGIT_KEYBOARD_ARG = "showDigitKeyboard";
    public static final String SHOW_APP_LOCK_ALERT_ARG = "showAppLockAlert";

    /**
     * Translation keys looked up through TranslationProvider for the three hints and the subtitle.
     */
    private static final String PASSWORD_OLD_HINT_TEXT = "event_lock.label.old_password";
    private static final String PASSWORD_NEW_HINT_TEXT = "event_lock.label.new_password";
    private static final String PASSWORD_CONFIRM_HINT_TEXT = "event_lock.label.confirm_new_password";
    private static final String SUBTITLE_TEXT = "event_lock.label.subtitle";

    /**
     * Shown as is, without translation, in place of the subtitle when app lock is on.
     */
    private static final String APP_LOCK_ENABLED_ERROR_MSG = "App lock is set, event lock is disabled";

    private PasswordEditText oldPasswordTextInputEditText;
    private PasswordEditText newPasswordTextInputEditText;
    private PasswordEditText newPasswordConfirmTextInputEditText;
    private TextInputLayout oldPasswordTextInputLayout;
    private TextInputLayout newPasswordTextInputLayout;
    private TextInputLayout newPasswordConfirmTextInputLayout;
    private TextView editLockSubtitleTextView;

    private boolean showDigitKeyboard;
    private boolean showAppLockAlert;

    /**
     * Button id from the last onClick; onDismiss reads it to tell an OK close from any other
     * close.
     */
    private int whichButtonClicked;
    /**
     * Captured in onDismiss so that showError can show the already closed dialog again.
     */
    private AlertDialog alertDialog;


    /**
     * Flags and views are loaded before the helpers run, since each helper uses them. The app lock
     * step comes after the translations so its notice overwrites the translated subtitle; in the
     * other order the notice would be lost.
     */
    @Override
    public void onBindDialogView(View view) {
        super.onBindDialogView(view);
        showDigitKeyboard = getArguments().getBoolean(SHOW_DIGIT_KEYBOARD_ARG);
        showAppLockAlert = getArguments().getBoolean(SHOW_APP_LOCK_ALERT_ARG);
        oldPasswordTextInputLayout = view.findViewById(R.id.oldPasswordTextInputLayout);
        newPasswordTextInputLayout = view.findViewById(R.id.newPasswordTextInputLayout);
        newPasswordConfirmTextInputLayout = view.findViewById(R.id.newPasswordConfirmTextInputLayout);
        oldPasswordTextInputEditText = view.findViewById(R.id.oldPasswordTextInputEditText);
        newPasswordTextInputEditText = view.findViewById(R.id.newPasswordTextInputEditText);
        newPasswordConfirmTextInputEditText = view.findViewById(R.id.newPasswordConfirmTextInputEditText);
        editLockSubtitleTextView = view.findViewById(R.id.event_lock_subtitle);
        setI18NTranslations();
        useDigitKeyboard();
        showAppLockAlert();
    }

    /**
     * The old-code field always takes text input. Only the new code and its confirmation switch to
     * a number keyboard, and all three fields stay masked.
     */
    private void useDigitKeyboard() {
        if (showDigitKeyboard) {
            oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // TYPE_CLASS_NUMBER carries no password variation, so masking here relies on the
            // transformation method alone.
            newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            oldPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            oldPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            newPasswordConfirmTextInputEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            newPasswordConfirmTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());

        }
    }

    /**
     * Hides all three inputs and leaves only the notice; onDismiss then skips the code change.
     */
    private void showAppLockAlert() {
        if (showAppLockAlert) {
            oldPasswordTextInputLayout.setVisibility(View.GONE);
            newPasswordTextInputLayout.setVisibility(View.GONE);
            newPasswordConfirmTextInputLayout.setVisibility(View.GONE);
            editLockSubtitleTextView.setText(APP_LOCK_ENABLED_ERROR_MSG);
        }
    }

    private void setI18NTranslations() {
        final TranslationProvider i18n = TranslationProvider.getInstance();
        oldPasswordTextInputLayout.setHint(i18n.translate(PASSWORD_OLD_HINT_TEXT));
        newPasswordTextInputLayout.setHint(i18n.translate(PASSWORD_NEW_HINT_TEXT));
        newPasswordConfirmTextInputLayout.setHint(i18n.translate(PASSWORD_CONFIRM_HINT_TEXT));
        editLockSubtitleTextView.setText(i18n.translate(SUBTITLE_TEXT));
    }

    /**
     * The base class still records the button through super; the copy kept here drives onDismiss.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        whichButtonClicked = which;
    }

    /**
     * Left empty because nothing is saved here; the code change runs from onDismiss instead.
     */
    @Override
    public void onDialogClosed(boolean b) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Kept so that validation errors can re-show the dialog
        alertDialog = (AlertDialog) dialog;
        // Only a positive press with the form visible submits. The stored button is reset first,
        // so a later close without a button press, such as a back press after the dialog is
        // re-shown for an error, does not submit again.
        if (!showAppLockAlert && whichButtonClicked == DialogInterface.BUTTON_POSITIVE) {
            whichButtonClicked = 0;
            String oldPassword = oldPasswordTextInputEditText.getText().toString();
            String newPassword = newPasswordTextInputEditText.getText().toString();
            String newPasswordConfirm = newPasswordConfirmTextInputEditText.getText().toString();
            ((EditLockCodePreference) getPreference()).presenter.changeLockCode(oldPassword, newPassword, newPasswordConfirm);
        }
        // The base class then calls onDialogClosed, which does nothing here.
        super.onDismiss(dialog);
    }

    /**
     * Ignores the key and always answers with this dialog's own preference.
     */
    @Override
    public Preference findPreference(CharSequence key) {
        return getPreference();
    }

    /**
     * Marks the field that matches the type with the message, then shows the stored dialog again.
     * Before any dismissal alertDialog is null, so only the error is set, and a type not listed in
     * the switch sets no error.
     */
    public void showError(LockFieldType lockFieldType, String errorMessage) {
        switch (lockFieldType) {
            case OLD_PASSWORD:
                oldPasswordTextInputLayout.setErrorEnabled(true);
                oldPasswordTextInputLayout.setError(errorMessage);
                break;
            case PASSWORD:
                newPasswordTextInputLayout.setErrorEnabled(true);
                newPasswordTextInputLayout.setError(errorMessage);
                break;

            case CONFIRM_PASSWORD:
                newPasswordConfirmTextInputLayout.setErrorEnabled(true);
                newPasswordConfirmTextInputLayout.setError(errorMessage);
                break;
        }
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * Turns off the error and empties the message on all three layouts, whichever field showError
     * had marked.
     */
    public void clearErrors() {
        oldPasswordTextInputLayout.setErrorEnabled(false);
        oldPasswordTextInputLayout.setError("");
        newPasswordTextInputLayout.setErrorEnabled(false);
        newPasswordTextInputLayout.setError("");
        newPasswordConfirmTextInputLayout.setErrorEnabled(false);
        newPasswordConfirmTextInputLayout.setError("");
    }


}
