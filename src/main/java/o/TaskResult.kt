package o

/** What a [TaskCall] gives when it has run. */
interface TaskResult
