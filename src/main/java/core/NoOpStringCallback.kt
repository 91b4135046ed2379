/*
 * A key-value callback that accepts any key and any value, including null, and does nothing with
 * either.
 */
package core

internal object NoOpStringCallback : (String, Any?) -> Unit {
    override fun invoke(key: String, value: Any?) {}
}
