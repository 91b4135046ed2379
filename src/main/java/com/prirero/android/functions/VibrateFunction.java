/*
 * Vibrates the device for one second through the system Vibrator service, logging rather than
 * propagating any failure.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;

import common.AppContextHolder;
import o.ErrorLogger;

class VibrateFunction extends PrireRoFunction {
    protected static final String TAG = VibrateFunction.class.getSimpleName();


    @Override
    public void execute(Fragment frg) {

        try {
            Vibrator v = (Vibrator) AppContextHolder.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            // The duration is in milliseconds. A SecurityException from a missing VIBRATE
            // permission, or a null service, is caught below.
            v.vibrate(1000);
        } catch (Exception e) {
            ErrorLogger.error(TAG, "Unable to perform action!", e);
        }
    }
}
