package o

/** What a [TaskCall] is made for. */
interface TaskRequest
