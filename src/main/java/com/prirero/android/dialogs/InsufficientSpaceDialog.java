package com.prirero.android.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prirero.sisii16.R;

import common.AlertDialogBuilder;
import o.TranslationProvider;

public class InsufficientSpaceDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setCancelable(false);
        TranslationProvider localizationManager = TranslationProvider.getInstance();
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
        return builder.setTitle(localizationManager.translate("general.insufficient_storage"))
                .setMessage(localizationManager.translate("general.insufficient_storage_text"))
                .setIcon(R.drawable.alert)
                .create();
    }
}
