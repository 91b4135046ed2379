/*
 * Declares a single yes-or-no check that implementers answer through isMet.
 */
package o

interface Condition {
    fun isMet() : Boolean
}
