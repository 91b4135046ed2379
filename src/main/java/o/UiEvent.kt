package o

/**
 * A one-off event that a screen's UI state hands to its view.
 */
interface UiEvent
