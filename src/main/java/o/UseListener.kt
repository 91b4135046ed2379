/*
 * Callbacks to reset, tag, select, assign a value to a nullable split, and enable.
 */
package o

interface UseListener {
    fun reset()

    fun setTag(tag: String)

    fun select(item: String)

    fun assign(split: Split?, value: String)

    fun setEnabled(enabled: Boolean)
}
