/*
 * Holds the poll configuration, strings, items and selected ids so PollAnswerSelection can be
 * rendered through a no-argument call.
 */
package o

import androidx.compose.runtime.Composable

/**
 * Calls the PollAnswerSelection composable with captured variables.
 */
class PollAnswerSelectionContent(
    private val pollConfig: PolliOSConfig,
    private val strings: StringProvider,
    private val pollItems: PollItems,
    private val selectedIds: MutableList<String>
) {
    @Composable
    operator fun invoke() {
        PollAnswerSelection(
            configuration = pollConfig,
            strings = strings,
            pollItems = pollItems,
            selectedIds = selectedIds
        )
    }
}
