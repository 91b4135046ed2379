package o

/** The options a [TaskCall] runs with. */
interface TaskOptions
