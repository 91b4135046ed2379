/*
 * Opens the uri's url with an ACTION_VIEW intent from the fragment's activity when an installed
 * app can handle it; otherwise it only logs a warning.
 */
package com.prirero.android.functions;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import o.ErrorLogger;

/**
 * Handler for all non-internal schemes e.g. tel://, mailto://, https:// etc.
 *
 */
public class SystemFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment frg) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, getUri().url);

        // Checking first avoids ActivityNotFoundException. The fragment must be attached, or
        // getActivity() is null.
        if (sendIntent.resolveActivity(frg.getActivity().getPackageManager()) != null) {
            frg.getActivity().startActivityForResult(sendIntent, 27083);
        } else {
            ErrorLogger.warn(TAG, "No external system app registered for URL: " + getUri().url);
        }
    }

}
