/*
 * Sealed base for states that each carry a Notifier, which subclasses may override.
 */
package o

internal sealed class NotifierState(open val notifier: Notifier)
