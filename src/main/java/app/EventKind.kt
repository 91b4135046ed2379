package app

/**
 * A kind of event, identified by its byte code.
 */
open class EventKind(val code: Byte)
