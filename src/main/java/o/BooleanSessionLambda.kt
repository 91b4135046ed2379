package o

class BooleanSessionLambda(
    private val owner: DiagnosticsEventHandler,
    private val session: DiagnosticsItem
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        owner.handle(CheckedChangedEvent(session.id(), checked))
    }
}
