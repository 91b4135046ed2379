package com.prirero.android.functions

import androidx.fragment.app.Fragment
import app.GoogleFitStepCounter
import com.google.android.gms.fitness.data.DataType

/**
 * The "steps" function: turns on Google Fit's step recording for the signed-in account, first asking for the
 * activity-recognition and Fitness permissions when they are missing (the step counts are then read through
 * GoogleFitStepCounter.countSteps).
 */
class StepsFunction : PrireRoFunction() {
    override fun execute(frg: Fragment) {
        val activity = frg.activity ?: return
        if (GoogleFitStepCounter.isActivityRecognitionSupported() &&
            !GoogleFitStepCounter.hasActivityRecognitionPermission(activity)
        ) {
            GoogleFitStepCounter.requestActivityRecognitionPermission(activity)
            return
        }
        val options = GoogleFitStepCounter.buildFitnessOptions()
        if (!GoogleFitStepCounter.hasFitnessPermissions(activity, options)) {
            GoogleFitStepCounter.requestFitnessPermissions(activity, options)
            return
        }
        GoogleFitStepCounter.subscribe(activity, DataType.TYPE_STEP_COUNT_DELTA)
    }
}
