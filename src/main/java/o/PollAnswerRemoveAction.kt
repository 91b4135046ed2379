package o

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Clears both loading flags, then launches a coroutine that hands the
 * answer index to the remover.
 */
internal class PollAnswerRemoveAction(
    private val loadingState: LoadingState,
    private val scope: CoroutineScope,
    private val answerRemover: AnswerRemover,
    private val answerIndex: Int
) : () -> Unit {
    override fun invoke() {
        loadingState.searchResult.setValue(false)
        loadingState.loading.setValue(false)

        // Both flags are already false before remove runs, whatever remove then does.
        scope.launch {
            answerRemover.remove(answerIndex)
        }
    }
}
