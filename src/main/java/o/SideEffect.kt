package o

/**
 * A one-off effect that a UI state hands to its screen.
 */
abstract class SideEffect
