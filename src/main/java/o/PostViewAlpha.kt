package o

/**
 * Declares no members, so implementers have nothing to provide.
 */
interface PostViewAlpha {

    companion object {
        init {
            // Identity mapping, created once when the companion is loaded.
            val identity: (PostViewAlpha) -> PostViewAlpha = { it }
        }
    }
}
