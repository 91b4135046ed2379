/*
 * Wraps a nullable callback as a no-argument action; with null, invoking it does nothing.
 */
package o

class OptionalCallbackAction(
  private val callback: (() -> Unit)?
) : () -> Unit {

  override fun invoke() {
    callback?.invoke()
  }
}
