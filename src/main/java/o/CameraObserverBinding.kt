package o

/**
 * [CameraBinding] that returns the [CameraLifecycleObserver] it was created with.
 */
internal class CameraObserverBinding(private val cameraObserver: CameraLifecycleObserver) : CameraBinding() {
    /**
     * Every call returns the same observer instance given to the constructor.
     */
    public override fun observer(): CameraLifecycleObserver {
        return cameraObserver
    }
}
