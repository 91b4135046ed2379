/*
 * Returns the given Int unchanged, with no conversion or checks.
 */
package o

@Suppress("NAME_SHADOWING")
private fun IntIdentity(it: Int): Int {
    return it
}
