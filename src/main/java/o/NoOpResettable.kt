/*
 * A shared Resettable whose reset() call has no effect.
 */
package o

object NoOpResettable : Resettable {
  override fun reset() {
    // ignore
  }
}
