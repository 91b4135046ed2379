package app;

/**
 * Base of the timing values; LongTiming adds a primitive long value.
 */
public class Timing {
}
