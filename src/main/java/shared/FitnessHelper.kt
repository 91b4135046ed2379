/*
 * Builds read options for step counts, checks whether the Google account tied to those options
 * already holds them, and otherwise asks for them. The answer comes back to the activity under
 * REQUEST_CODE.
 */
package shared

import android.app.Activity
import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataType

/** Google Fit access for the step counter: read access to step counts, asked for with request code 1003. */
object FitnessHelper {
    const val REQUEST_CODE = 1003

    fun fitnessOptions(): FitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
        .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE, FitnessOptions.ACCESS_READ)
        .build()

    /**
     * Looks up the account for these same options, so the check covers exactly the set that
     * requestAccess asks for.
     */
    fun isGranted(context: Context, options: FitnessOptions): Boolean =
        GoogleSignIn.hasPermissions(GoogleSignIn.getAccountForExtension(context, options), options)

    fun requestAccess(activity: Activity, options: FitnessOptions) {
        GoogleSignIn.requestPermissions(activity, REQUEST_CODE, GoogleSignIn.getAccountForExtension(activity, options), options)
    }
}
