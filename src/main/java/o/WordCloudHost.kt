/*
 * Forwards provider and frame to pollContent and sets the lowest bit of int; for example, 4
 * becomes 5.
 */
package o

class WordCloudHost(
    private val provider: ComposerTraceHolder,
    private val frame: PollOption,
    private val int: Int
) : Function2<UiComposer, Int, Unit> {
    override fun invoke(composer: UiComposer, changed: Int) {
        PollingComposables.pollContent(provider, frame, composer, int or 1)
    }
}
