/*
 * Binds a fixed string to a callback, giving a no-argument action that passes that string on.
 */
package o

class StringCallbackAction(
  private val callback: (String) -> Unit,
  private val value: String
) : () -> Unit {

  override fun invoke() {
    callback.invoke(value)
  }
}
