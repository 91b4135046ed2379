package core

/**
 * Whether a video call is going on in this process (HangUpDialogFragment marks it over before the call's task closes).
 */
class VideoCallStatus private constructor() {
    @Volatile
    var isActive: Boolean = false

    companion object {
        private val instance = VideoCallStatus()

        @JvmStatic
        fun getInstance(): VideoCallStatus = instance
    }
}
