/*
 * Reads the device step count through the Google Play services Fitness API and returns it either
 * by callback or as a suspending result. Callers check and request the activity recognition and
 * fitness permissions, and may subscribe to a data type for recording. readSteps builds an
 * aggregate request over one-minute buckets, sums every returned data point except manually
 * entered ones, and reports the total through a StepCountListener. countSteps wraps readSteps in a
 * coroutine by passing a ContinuationStepListener, which resumes with a map or an exception. Each
 * Fitness call uses the last signed-in account.
 */
package app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import common.AppContextHolder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import o.AppLog

object GoogleFitStepCounter : StepCounter {
    fun isActivityRecognitionSupported(): Boolean =
        PlatformChecks.supportsActivityRecognition()

    fun hasActivityRecognitionPermission(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACTIVITY_RECOGNITION,
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Request code 1004 comes back in the activity's permission result callback, where the caller
     * can tell this request apart from others.
     */
    fun requestActivityRecognitionPermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity, arrayOf(
                Manifest.permission.ACTIVITY_RECOGNITION
            ), 1004
        )
    }

    /**
     * The same options object should go to both hasFitnessPermissions and
     * requestFitnessPermissions so that the check and the request cover step count and distance
     * deltas alike.
     */
    fun buildFitnessOptions(): FitnessOptions {
        return FitnessOptions.builder()
            .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
            .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
            .build()
    }

    fun hasFitnessPermissions(activity: Activity, options: FitnessOptions): Boolean {
        return GoogleSignIn.hasPermissions(
            GoogleSignIn.getLastSignedInAccount(activity),
            options
        )
    }

    fun requestFitnessPermissions(activity: Activity, options: FitnessOptions) {
        // The outcome arrives in the activity's result callback under request code 1003.
        GoogleSignIn.requestPermissions(
            activity,
            1003,
            GoogleSignIn.getLastSignedInAccount(activity), options
        )
    }

    /**
     * Needs a signed-in account because the account is dereferenced with !!. The outcome is only
     * logged, so the caller gets no success or failure signal.
     */
    fun subscribe(activity: Activity, type: DataType) {
        Fitness.getRecordingClient(
            activity,
            GoogleSignIn.getLastSignedInAccount(activity)!!
        )
            .subscribe(type)
            .addOnCompleteListener { task ->
                if (task.isSuccessful)
                    AppLog.info(
                        "StepManager - Successfully subscribed to data type: ${type.name}"
                    )
                else {
                    AppLog.error(
                        "StepManager - There was a problem subscribing to data type ${type.name}: ${task.exception}"
                    )
                }
            }
    }

    fun readSteps(
        context: Context,
        startTime: Long,
        endTime: Long,
        listener: StepCounter.StepCountListener
    ) {
        // With no signed-in account, no request is sent and the listener receives an error
        // instead.
        GoogleSignIn.getLastSignedInAccount(context)?.let {
            val request = buildReadRequest(startTime, endTime)
            Fitness.getHistoryClient(context, it)
                .readData(request)
                .addOnSuccessListener { response ->
                    var stepCountRes = 0
                    // Bucketed results are summed bucket by bucket. The flat data sets are read
                    // only when no buckets came back, so the two are never added together.
                    if (response.buckets.size > 0)
                        for (bucket in response.buckets) {
                            for (dataSet in bucket.dataSets) {
                                val stepCnt = sumSteps(dataSet.dataPoints, 0)
                                stepCountRes += stepCnt
                            }
                        }
                    else if (response.dataSets.size > 0)
                        for (dataSet in response.dataSets) {
                            val stepCnt = sumSteps(dataSet.dataPoints, 0)
                            stepCountRes += stepCnt
                        }
                    // Called once per successful read, with 0 when nothing was returned.
                    listener.onValueReady(stepCountRes)
                }
                .addOnFailureListener { e -> listener.onValueError(e.message) }
        } ?: run {
            val message = "GoogleSignInAccount is Null"
            listener.onValueError(message)
            AppLog.error("StepManager - GoogleSignIn is Null, did u call StepManager.init()?")
        }
    }


    /**
     * Suspends until the listener resumes it once, on either success or failure, using the
     * app-wide context. For example, countSteps(100, 200) that reads 42 steps returns from=100,
     * to=200, steps=42, and a failed read throws an Exception carrying the read's message.
     */
    suspend fun countSteps(startTime: Long, endTime: Long): Map<String, Any> =
        suspendCoroutine { continuation ->
            readSteps(
                context = AppContextHolder.context,
                startTime = startTime,
                endTime = endTime,
                listener = ContinuationStepListener(continuation, startTime, endTime)
            )
        }

    private fun buildReadRequest(startTime: Long, endTime: Long): DataReadRequest {
        // Aggregates the derived estimated_steps stream into STEP_INTERVAL-minute buckets, with
        // start and end read as seconds. For example, 0 to 3600 spans 60 one-minute buckets.
        return DataReadRequest.Builder().aggregate(
            DataSource.Builder()
                .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .setType(DataSource.TYPE_DERIVED)
                .setStreamName("estimated_steps")
                .setAppPackageName("com.google.android.gms")
                .build(),
            DataType.AGGREGATE_STEP_COUNT_DELTA
        )
            .bucketByTime(STEP_INTERVAL, TimeUnit.MINUTES)
            .setTimeRange(startTime, endTime, TimeUnit.SECONDS)
            .build()
    }

    // Manually entered steps are not counted.
    private fun sumSteps(dataPoints: List<DataPoint>, stepAccumulator: Int): Int {
        // The sum starts from the given accumulator; both callers pass 0.
        var sum = stepAccumulator
        for (point in dataPoints) {
            // For example, points of 120 and 30 plus a user_input point of 500 sum to 150.
            if (point.originalDataSource.streamName == "user_input")
                continue

            // Each field's value is read as an int and added, so every field of the point's type
            // counts toward the total.
            for (field in point.dataType.fields) {
                val steps = point.getValue(field).asInt()
                sum += steps
            }
        }
        return sum
    }

    /**
     * Bridges the callback style of readSteps to a coroutine. Each result resumes the captured
     * continuation, which must be resumed only once.
     */
    class ContinuationStepListener internal constructor(
        private val continuation: Continuation<Map<String, Any>>,
        private val from: Long,
        private val to: Long
    ) : StepCounter.StepCountListener {
        override fun onValueReady(result: Int) {
            continuation.resume(mapOf("from" to from, "to" to to, "steps" to result))
        }

        override fun onValueError(errorMessage: String?) {
            // A null message falls back to fixed text so the exception always carries a message.
            continuation.resumeWithException(
                Exception(errorMessage ?: "StepManager - GoogleSignIn is Null, did u call StepManager.init() ?")
            )
        }
    }
}

/**
 * Bucket width in minutes for the read request.
 */
private const val STEP_INTERVAL: Int = 1
