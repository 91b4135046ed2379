package o

/**
 * The observer that a camera binding (o.CameraBinding) hands out; no file calls a member of it.
 */
interface CameraLifecycleObserver
