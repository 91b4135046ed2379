package app;

/**
 * Shortens an overlong stack trace.
 */
public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] stackTrace);
}
