/*
 * Returns the one HeldObserver it was built with from observer().
 */
package o

internal class ObserverHolder(private val observer: HeldObserver) :
  ObserverProvider() {
  override fun observer(): HeldObserver {
    return observer
  }
}
