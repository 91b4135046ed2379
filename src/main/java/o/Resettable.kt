package o

/**
 * Contract with one action; NoOpResettable is the empty implementation.
 */
interface Resettable {
  fun reset()
}
