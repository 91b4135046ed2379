/*
 * Adapts an AnimationDriver into a frame-time function that forwards each frame to onFrame.
 */
package o

internal class FrameCallback(
    private val receiver: AnimationDriver
) : (Long) -> Unit {
    override fun invoke(frameTime: Long): Unit =
        AnimationDriver.onFrame(receiver, frameTime)
}
