package o

/** The supertype of o.VitalExecutorService (the first commit names it and nothing else); no file calls a member of it. */
interface RepeatMode
