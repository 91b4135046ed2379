/*
 * Declares a target that loads a URL string passed to it.
 */
package o

interface UrlTarget {
    fun loadUrlOnTarget(url: String)
}
