/*
 * A side effect that signals new content and carries a private label.
 */
package o

data class NewContentAvailable(private val label: String) : SideEffect()
