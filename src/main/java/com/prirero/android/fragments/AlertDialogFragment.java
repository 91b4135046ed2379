/*
 * Builds an AlertDialog from a title, a message and one of three button setups: a list of up to
 * three button descriptors, a single dismiss-only button, or a default translated dismiss button.
 * The setters have to be called before the dialog is created. Each descriptor's "title" is
 * rendered into a label. Its "target" is turned by FunctionFactory into a PrireRoFunction, which
 * ButtonClickListener runs on click against the parent nav fragment, or against this fragment if
 * none was set. Subclasses can hook each button through the three empty on*ButtonClick methods,
 * which run before the target.
 */
package com.prirero.android.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.appcompat.app.AlertDialog;
import o.ErrorLogger;
import o.FunctionFactory;
import o.TranslationProvider;
import o.TemplateEngine;

public class AlertDialogFragment extends DialogFragment {
    protected static final String TAG = AlertDialogFragment.class.getSimpleName();

    /**
     * When true, the dialog is non-cancelable and string targets are built in before-start mode.
     */
    protected boolean mBeforeStart;
    protected List<Map<String, Object>> mButtons;
    protected String mMessage;
    /**
     * Render values applied to string button targets when a button is clicked.
     */
    protected RenderValues mMappings = new RenderValues();
    protected String mSingleButtonText;
    protected String mTitle;

    private Fragment parentNavFragment;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DialogInterface.OnClickListener buttonListener = new ButtonClickListener();
        // Button titles are rendered against this fresh, empty RenderValues, not against
        // mMappings.
        final RenderValues mappings = new RenderValues();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (!TextUtils.isEmpty(mTitle)) {
            builder.setTitle(mTitle);
        }
        if (!TextUtils.isEmpty(mMessage)) {
            builder.setMessage(mMessage);
        }

        // Buttons are assigned by position: index 0 is negative, 1 is neutral and 2 is positive.
        // Entries past the third are ignored, and ButtonClickListener maps the clicked button back
        // to the same index. A failure here is logged, and the dialog is still created with
        // whatever buttons were already set.
        if (mButtons != null) {
            try {
                if (mButtons.size() > 0) {
                    Object title = mButtons.get(0).get("title");
                    builder.setNegativeButton(TemplateEngine.read(title == null ? "" : title.toString(), mappings), buttonListener);
                }
                if (mButtons.size() > 1) {
                    Object title = mButtons.get(1).get("title");
                    builder.setNeutralButton(TemplateEngine.read(title == null ? "" : title.toString(), mappings), buttonListener);
                }
                if (mButtons.size() > 2) {
                    Object title = mButtons.get(2).get("title");
                    builder.setPositiveButton(TemplateEngine.read(title == null ? "" : title.toString(), mappings), buttonListener);
                }
            } catch (Exception e) {
                ErrorLogger.error(TAG, "Unable to add buttons to dialog", e);
            }
        } else if (mSingleButtonText != null) {
            // The single and default buttons only dismiss the dialog and bypass
            // ButtonClickListener, so no target runs for them.
            builder.setNeutralButton(mSingleButtonText, (dialog, which) -> dialog.dismiss());
        } else {
            builder.setNegativeButton(TranslationProvider.getInstance().translate("general.dismiss"), (dialog, which) -> dialog.dismiss());
        }

        return builder.create();
    }

    /* =============================================================================================
     * Fragment lifecycle
     * =============================================================================================
     */

    @Override
    public void onDestroyView() {
        // For a retained instance, clears the dialog's dismiss message so that tearing down its
        // view does not deliver that message back to the fragment.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    /* =============================================================================================
     * Public interfaces
     * =============================================================================================
     */

    public void setButtons(List<Map<String, Object>> buttons) {
        mButtons = buttons;
    }

    public void setBeforeStart(boolean beforeStart) {
        // Once true, the dialog stays non-cancelable; passing false later does not restore
        // cancelability.
        mBeforeStart = beforeStart;
        if (mBeforeStart) {
            setCancelable(false);
        }
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setSingleButton(String buttonText) {
        mSingleButtonText = buttonText;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setParentNavFragment(Fragment parentNavFragment) {
        this.parentNavFragment = parentNavFragment;
    }

    public Fragment getParentNavFragment() {
        return parentNavFragment;
    }

    protected void onNegativeButtonClick(DialogInterface dialog) {
    }
    protected void onNeutralButtonClick(DialogInterface dialog) {
    }
    protected void onPositiveButtonClick(DialogInterface dialog) {
    }

    final class ButtonClickListener implements DialogInterface.OnClickListener {
        /**
         * The outer fragment whose buttons, mappings and mode the clicks resolve against.
         */
        private AlertDialogFragment fragment = AlertDialogFragment.this;

        @Override
        public final void onClick(DialogInterface dialogInterface, int i) {
            Map<String, Object> button = null;
            switch (i) {
                case DialogInterface.BUTTON_POSITIVE:
                    fragment.onPositiveButtonClick(dialogInterface);
                    // The subclass hook runs before the descriptor is looked up, and each index
                    // matches the slot the button was given in onCreateDialog.
                    button = fragment.mButtons.get(2);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    fragment.onNegativeButtonClick(dialogInterface);
                    button = fragment.mButtons.get(0);
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    fragment.onNeutralButtonClick(dialogInterface);
                    button = fragment.mButtons.get(1);
                    break;
            }

            if (button != null) {
                try {
                    Object target = button.get("target");
                    PrireRoFunction function;
                    // A map target is handed to FunctionFactory as is; any other target is
                    // rendered as a template string with mMappings, with null becoming an empty
                    // string.
                    if (target instanceof Map) {
                        function = FunctionFactory.fromMap((Map<String, Object>)target).build();
                    } else {
                        function = FunctionFactory.fromTarget(TemplateEngine.read(target == null ? "" : target.toString(), fragment.mMappings), fragment.mBeforeStart).build();
                    }
                    // Executes against the parent nav fragment if one was set, otherwise against
                    // this dialog fragment.
                    function.execute(fragment.parentNavFragment != null ? fragment.parentNavFragment : fragment);

                    // Sends a local "before_start_executed" broadcast when the function reports
                    // that it is a before-start function without UI.
                    if (function.isBeforeStartFunctionWithoutUi()) {
                        Intent executed = new Intent("before_start_executed");
                        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(executed);
                    }

                } catch (Exception e) {
                    ErrorLogger.error(TAG, "Unable to execute button template!", e);
                }
            }

            // The dialog is dismissed after every click, including when building or running the
            // target threw.
            dialogInterface.dismiss();
        }
    }

}
