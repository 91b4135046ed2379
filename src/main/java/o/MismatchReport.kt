package o

/** A report of two compared values that differ; [kind] tells which check made it. */
class MismatchReport(val actual: Int, val expected: Int, val kind: Int) {
    init {
        ScheduledWriterCompanion.setMismatchDetected(true)
    }
}
