package o

/** The type of a session that o.SessionMetric measures; no file reads a member of it. */
interface SessionType
