package o

/** An observer held by an [ObserverProvider]. */
interface HeldObserver
