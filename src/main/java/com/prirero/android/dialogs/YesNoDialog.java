/*
 * Adds translated OK and Cancel buttons to the SimpleDialog flow, wiring each to a listener that
 * defaults to a no-op until showSelf replaces it.
 */
package com.prirero.android.dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import common.AlertDialogBuilder;

public class YesNoDialog extends SimpleDialog {

    /**
     * No-op defaults keep both buttons usable when showSelf gets null listeners.
     */
    private DialogInterface.OnClickListener onYesListener = (dialog, which) -> {};
    private DialogInterface.OnClickListener onNoListener = (dialog, which) -> {};

    @Override
    protected void onBuilderConstructed(AlertDialogBuilder builder) {
        // Reads both listener fields as they are when it runs; showSelf assigns them before
        // delegating to super.showSelf.
        builder.setPositiveButton(trHelper.translate("general.ok"), onYesListener);
        builder.setNegativeButton(trHelper.translate("general.cancel"), onNoListener);
    }

    public void showSelf(FragmentManager fragmentManager, String tag, String message, DialogInterface.OnClickListener onOkListener) {
        showSelf(fragmentManager, tag, message, onOkListener, null);
    }

    public void showSelf(FragmentManager fragmentManager, String tag, String message,
                         DialogInterface.OnClickListener onOkListener,
                         DialogInterface.OnClickListener onNoListener) {
        // A null argument keeps whatever listener is already stored, so a listener from an earlier
        // call on the same instance stays in place.
        if (onOkListener != null) {
            this.onYesListener = onOkListener;
        }

        if (onNoListener != null) {
            this.onNoListener = onNoListener;
        }

        super.showSelf(fragmentManager, tag, message);
    }

    @Override
    public String getDialogPrefixName() {
        return "yes_no_dialog";
    }
}
