/*
 * A one-method contract in which read tests any value, including null, and returns a Boolean.
 */
package o

interface PinnedScope {
    fun read(value: Any?): Boolean
}
