/*
 * Singleton marker object whose string form is a fixed, class-style name.
 */
package o

object NullRequestData {
    override fun toString(): String = "coil.request.NullRequestData"
}
