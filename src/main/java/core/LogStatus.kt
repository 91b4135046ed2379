package core

/** The status of a log event; core.IsLogStatus tells its instances apart, and no file reads a member of it. */
interface LogStatus
