/*
 * Shows a non-cancellable dialog with one text field and checks the entered text when OK is
 * pressed. If the text is in the accepted list, it calls the listener given to newInstance with
 * the fragment's context. The listener is kept only in a field and not in the arguments Bundle, so
 * a fragment the framework recreates has no listener, and a match is then ignored by the null
 * check.
 */
package com.prirero.android.ui.elements;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.prirero.android.R;

import java.util.Arrays;
import java.util.List;

import common.AlertDialogBuilder;
import o.TranslationProvider;

public class DiagnosticSignInDialogFragment extends DialogFragment {

    private String mEnteredPassword;
    private OnPasswordMatchedListener mListener;


    /**
     * Checked with List.contains, which uses String.equals, so the entry must match exactly, with
     * the same case and no trimming.
     */
    private List<String> passwords = Arrays.asList(
            "<DIAGNOSTIC_PASSWORD_1>",
            "<DIAGNOSTIC_PASSWORD_2>",
            "<DIAGNOSTIC_PASSWORD_3>");

    public static DiagnosticSignInDialogFragment newInstance(OnPasswordMatchedListener matchedLister) {
        DiagnosticSignInDialogFragment diagnosticSignInDialogFragment = new DiagnosticSignInDialogFragment();
        diagnosticSignInDialogFragment.setMatchedPasswordListener(matchedLister);
        return diagnosticSignInDialogFragment;
    }

    private void setMatchedPasswordListener(OnPasswordMatchedListener matchedLister) {
        mListener = matchedLister;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        TranslationProvider resources = TranslationProvider.getInstance();

        // Back presses and taps outside do not close the dialog, so only its buttons can.
        setCancelable(false);

        // The layout's root view must itself be an EditText, or this cast throws
        // ClassCastException.
        EditText passwordEditText = (EditText) inflater.inflate(R.layout.dialog_diagnostic_signin, null);
        builder.setView(passwordEditText)
                .setTitle(resources.translate("diagnostic.validation.alert.title"))
                .setMessage(resources.translate("diagnostic.validation.alert.text"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mEnteredPassword = passwordEditText.getText().toString();
                        // Does nothing on a wrong entry. On a match, mEnteredPassword keeps the
                        // text and the listener, if one was set, receives the current context.
                        if (passwords.contains(mEnteredPassword)) {
                            if (mListener != null) {
                                mListener.onPasswordMatched(getContext());
                            }
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new CancelClickListener());

        return builder.create();
    }

    /**
     * Callback for a successful match. It gets the context of the fragment that matched.
     */
    public interface OnPasswordMatchedListener {
        void onPasswordMatched(Context c);
    }
}
