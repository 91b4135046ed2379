package o

/**
 * A camera's binding to the lifecycle observer that drives it (o.CameraObserverBinding holds one given observer).
 */
abstract class CameraBinding {
    abstract fun observer(): CameraLifecycleObserver
}
