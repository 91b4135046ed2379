package o

object ScannerNavLambda : Function2<ComposeContext, Int, Unit> {
    override fun invoke(composer: ComposeContext, key: Int) {
        // Skipped when nothing changed and the composer allows skipping.
        if (key and 0xb != 2 || !composer.canSkip()) {
            if (ComposeTraceHolder.tracer?.isTraceInProgress() == true) {
                // Tracing is active; this lambda records no trace event.
            }
            OfflineBanner.OfflineBanner(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
