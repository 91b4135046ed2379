/*
 * Snaps progress by a delta added to the value read at run time.
 */
package o

class RefreshOffsetDelta(
    private val mapping: RefreshState,
    private val f: Float
) {
    suspend operator fun invoke() {
        mapping.progress.snapTo(
            mapping.progress.state.flow.value + f
        )
    }
}
