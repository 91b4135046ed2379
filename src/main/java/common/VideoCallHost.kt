package common

/** The activity a video call screen runs in: it leaves the call, or goes on in picture-in-picture. */
interface VideoCallHost {
    fun leaveCall()

    fun enterPip()
}
