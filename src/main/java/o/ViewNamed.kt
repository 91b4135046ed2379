/*
 * Contract for types that expose a view name string.
 */
package o

interface ViewNamed {
    val viewName: String
}
