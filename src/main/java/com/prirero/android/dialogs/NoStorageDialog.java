/*
 * Shows a translated alert with no buttons, telling the user to insert an SD card.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.prirero.sisii16.R;

import common.AlertDialogBuilder;
import o.TranslationProvider;

public class NoStorageDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Not cancelable and with no buttons, so back presses and outside taps cannot close it;
        // only code that dismisses the fragment can.
        setCancelable(false);

        final TranslationProvider helper = TranslationProvider.getInstance();
        final AlertDialogBuilder builder = new AlertDialogBuilder(getActivity())
            .setTitle(helper.translate("general.sd_card_missed"))
            .setMessage(helper.translate("general.insert_sd_card"))
            .setIcon(R.drawable.alert);

        return builder.create();
    }
}
