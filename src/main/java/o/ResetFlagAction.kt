/*
 * Returns a callback that sets the sorting state's flag to false.
 */
package o

@Suppress("NAME_SHADOWING")
private fun ResetFlagAction(stateAndFlag: SortingState
): () -> Unit {
    return {
        stateAndFlag.flag.value = false
    }
}
