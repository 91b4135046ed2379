/*
 * Shows a non-cancellable dialog titled "DS Override" with one text field. The field is prefilled
 * with the last-used address, which newInstance passes in through the arguments Bundle. The
 * listener is kept in a field, and neither button calls it.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import common.AlertDialogBuilder;

public class DsOverrideDialog extends DialogFragment {

    /**
     * Has no methods, so the dialog stores the listener but can call nothing on it.
     */
    public interface OnOverrideListener {
    }


    /**
     * Bundle key under which newInstance stores the last-used address and onCreateDialog reads it
     * back.
     */
    private static final String LAST_USED_CUSTOM_DS_URL = "last_used_custom_ds_url";
    private EditText mAddress;
    private OnOverrideListener mListener;

    public static DsOverrideDialog newInstance(String lastUsedUrl, OnOverrideListener listener) {
        DsOverrideDialog diagnosticSignInDialogFragment = new DsOverrideDialog();
        diagnosticSignInDialogFragment.setDsOverrideDialog(listener);

        // Stored in the arguments Bundle, which the framework keeps when it recreates the
        // fragment, unlike the listener field.
        Bundle args = new Bundle();
        args.putString(LAST_USED_CUSTOM_DS_URL, lastUsedUrl);
        diagnosticSignInDialogFragment.setArguments(args);

        return diagnosticSignInDialogFragment;
    }

    private void setDsOverrideDialog(OnOverrideListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());

        // Arguments are set only by newInstance, so a dialog built with the plain constructor has
        // none, and this call then throws a NullPointerException.
        String lastUsedUrl = getArguments().getString(LAST_USED_CUSTOM_DS_URL);
        LayoutInflater inflater = getActivity().getLayoutInflater();

        setCancelable(false);

        mAddress = (EditText) inflater.inflate(R.layout.dialog_debug_ds_override, null);
        // A null address leaves the field empty, because TextView treats null text as "".
        mAddress.setText(lastUsedUrl);

        builder.setView(mAddress)
                .setTitle("DS Override")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // the entered address is read but not passed on
                        mAddress.getText();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        return builder.create();
    }
}
