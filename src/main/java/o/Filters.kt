/*
 * Holds a map from string keys to string lists, compared by value as a data class.
 */
package o

data class Filters(
    val filters: Map<String, List<String>>
)
