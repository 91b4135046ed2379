/*
 * Does nothing when called; it takes no arguments and returns Unit.
 */
package o

@Suppress("NAME_SHADOWING")
private fun NoOp() {
}
