package o

/**
 * A one-off event that a UiState carries to its screen.
 */
abstract class UiEvent
