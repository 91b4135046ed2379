/*
 * Suspends while the state's progress animates to a fixed target.
 */
package o

class RefreshOffsetAnimation(
    private val mapping: RefreshState,
    private val f: Float
) {
    suspend operator fun invoke() = mapping.progress.animateTo(f)
}
