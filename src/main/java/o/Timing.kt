package o

/**
 * Base of the timing records; each subclass adds its own fields.
 */
abstract class Timing
