/*
 * A recomposition callback that re-renders one diagnostics row through DiagnosticsScreen.rowView,
 * passing the stored flags with bit 1 set in place of the incoming changed value.
 */
package o

class LayoutUpdateLambda(
    private val owner: DiagnosticsScreen,
    private val session: DiagnosticsItem,
    private val eventHandler: DiagnosticsEventHandler,
    private val flags: Int
) : (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, changed: Int) {
        DiagnosticsScreen.rowView(owner, session, eventHandler, composer, flags or 1)
    }
}
