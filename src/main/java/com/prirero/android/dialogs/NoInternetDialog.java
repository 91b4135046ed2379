/*
 * Shows an alert telling the user the internet connection is missing, with a Cancel button. A
 * Wi-Fi settings button and a mobile-network settings button are added only when the device can
 * resolve the matching settings screen. All texts come from the shared TranslationProvider. Both
 * settings buttons start their screens for a result under the same request code, while cancelling
 * the dialog reports to the optional listener through onCancel.
 */
package com.prirero.android.dialogs;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;

import com.prirero.sisii16.R;

import common.AlertDialogBuilder;
import o.TranslationProvider;

public class NoInternetDialog extends DialogFragment {

    /**
     * Optional and may stay null; it is called only from onCancel.
     */
    private NoInternetDialogListener noInternetDialogListener;

    public void setNoInternetDialogListener(NoInternetDialogListener noInternetDialogListener) {
        this.noInternetDialogListener = noInternetDialogListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final TranslationProvider helper = TranslationProvider.getInstance();
        final AlertDialogBuilder builder = new AlertDialogBuilder(getActivity())
            .setTitle(helper.translate("instantiation.internet_connection_missed"))
            .setMessage(helper.translate("instantiation.turn_on_internet_connection"))
            .setNegativeButton(helper.translate("general.cancel"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Nothing to do; the dialog closes itself.
                }
            })
        .setIcon(R.drawable.alert)
        ;

        final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        // The button is added only if some activity handles the Wi-Fi settings action, since
        // starting an unresolvable intent would throw ActivityNotFoundException.
        if(intent.resolveActivity(getActivity().getPackageManager()) != null) {
            builder.setPositiveButton(helper.translate("instantiation.turn_on_wifi"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivityForResult(intent, 27083);
                }
            })
            ;
        }

        final Intent networkingIntent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
        // When no screen answers the roaming settings action, an explicit component in the phone
        // app is tried instead; the second resolve check then decides whether the neutral button
        // appears at all.
        if(networkingIntent.resolveActivity(getActivity().getPackageManager()) == null) {
            networkingIntent.setComponent(new ComponentName("com.android.phone", "com.android.phone.Settings"));
        }
        if(networkingIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            builder.setNeutralButton(helper.translate("instantiation.turn_on_networking_internet"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivityForResult(networkingIntent, 27083);
                }
            })
            ;
        }

        return builder.create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(noInternetDialogListener != null) {
            noInternetDialogListener.onDismissed();
        }
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, clearing the dismiss message keeps the view teardown on
        // rotation from dismissing the dialog the fragment still holds.
        if (getDialog() != null && getRetainInstance())
            getDialog().setDismissMessage(null);
        super.onDestroyView();
    }

    public interface NoInternetDialogListener {
        void onDismissed();
    }
}
