package o

/** An event dropped on a view; o.DroppedEventRunnable hands its view to o.ViewTasks. */
class DroppedEvent(@JvmField val view: Any?)
