package o

/**
 * Receives the clicks that DelegatingClickListener passes on.
 */
interface ClickHandler {
    fun handleClick()
}
