package o

/**
 * What a NotifierState concerns.
 */
interface Notifier
