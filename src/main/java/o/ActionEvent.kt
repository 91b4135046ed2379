package o

/**
 * An action handed to a handler.
 */
abstract class ActionEvent
