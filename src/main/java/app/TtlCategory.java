package app;

/**
 * How the time to live of a stored entry is counted.
 */
public enum TtlCategory {
    SHORT,
    LONG
}
