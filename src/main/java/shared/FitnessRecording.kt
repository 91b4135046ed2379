package shared

import android.app.Activity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataType

/** Starts Google Fit's background recording of a data type for the signed-in account. */
object FitnessRecording {
    fun subscribe(activity: Activity, type: DataType) {
        val account = GoogleSignIn.getAccountForExtension(activity, FitnessHelper.fitnessOptions())
        Fitness.getRecordingClient(activity, account).subscribe(type)
    }
}
