/*
 * Exposes the lock-code dialog as a settings entry and acts as the view for an event lock
 * presenter. The presenter calls back into it to close the dialog, show or clear field errors,
 * show toasts, and set the keyboard and app-lock notice flags. Error calls are passed on to the
 * dialog instance created here.
 */
package com.prirero.android.lock.event.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Toast;

import androidx.preference.DialogPreference;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.sisii16.R;

import app.EventLockHelper;
import o.EventLockContract;
import o.EventLockPresenter;

public class EditLockCodePreference extends DialogPreference implements EventLockContract.View {

    /**
     * Package-visible so EditLockCodeDialog can hand it the entered codes.
     */
    EventLockContract.Presenter presenter;
    public EditLockCodeDialog dialog;
    private boolean showDigitKeyboard;
    private boolean showAppLockAlert;

    public EditLockCodePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The presenter gets this preference as its view, so its callbacks land in the methods
        // below.
        this.presenter = new EventLockPresenter(EventLockHelper.INSTANCE, this);
        setDialogLayoutResource(R.layout.dialog_edit_lock_code);
        setPositiveButtonText(getContext().getString(android.R.string.ok));
        setNegativeButtonText(getContext().getString(android.R.string.cancel));
        setDialogIcon(null);
        this.dialog = new EditLockCodeDialog();
        Bundle args = new Bundle();
        // The key and both flags travel as arguments, which the dialog reads in onBindDialogView.
        args.putString(EditLockCodeDialog.KEY_ARG, getKey());
        args.putBoolean(EditLockCodeDialog.SHOW_DIGIT_KEYBOARD_ARG, showDigitKeyboard);
        args.putBoolean(EditLockCodeDialog.SHOW_APP_LOCK_ALERT_ARG, showAppLockAlert);
        dialog.setArguments(args);
    }

    @Override
    public final void dismissDialog() {
        dialog.dismiss();
    }

    @Override
    public final void enableDigitKeyboard() {
        this.showDigitKeyboard = true;
    }

    @Override
    public final void showError(LockFieldType lockFieldType, String errorMessage) {
        this.dialog.showError(lockFieldType, errorMessage);
    }

    @Override
    public final void clearErrors() {
        this.dialog.clearErrors();
    }

    /**
     * Posts to the main thread so the toast can be shown even when the presenter calls from
     * another thread.
     */
    @Override
    public final void showToast(final String message) {
        final EditLockCodePreference preference = this;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                Toast.makeText(preference.getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public final void enableAppLockAlert() {
        this.showAppLockAlert = true;
    }

}
