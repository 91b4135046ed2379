package com.prirero.android.dialogs;

import common.AlertDialogBuilder;
import support.AppEditText;
import support.LocalizationManager;
import support.LocalizationProvider;

public class EditAnnotationDialog extends NewAnnotationDialog {
    public interface EditAnnotationListener {
        /** The annotation's new text. */
        void onAnnotationEdited(String text);
    }

    private EditAnnotationListener editAnnotationDialogListener;

    public void setEditAnnotationListener(EditAnnotationListener editAnnotationDialogListener) {
        this.editAnnotationDialogListener = editAnnotationDialogListener;
    }

    @Override
    protected AlertDialogBuilder getDialogBuilder(AppEditText editText) {
        LocalizationManager localizationManager = LocalizationProvider.getLocalizationManager();

        AlertDialogBuilder dialog = super.getDialogBuilder(editText)
                .setNegativeButton(localizationManager.translate("general.cancel"), (dialog1, which) -> {})
                .setNeutralButton(localizationManager.translate("general.delete"), (dialog1, which) -> {})
                .setPositiveButton(localizationManager.translate("general.ok"), (dialog1, which) -> {
                    if (editAnnotationDialogListener != null) {
                        editAnnotationDialogListener.onAnnotationEdited(editText.getText().toString());
                    }
                });
        return dialog;
    }
}
