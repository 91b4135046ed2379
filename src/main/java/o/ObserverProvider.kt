package o

/** Hands out the observer it holds. */
abstract class ObserverProvider {
    abstract fun observer(): HeldObserver
}
