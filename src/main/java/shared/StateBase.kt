package shared

/** Base of the states a screen part can be in; [EmptyState] is the one with nothing to show. */
abstract class StateBase
