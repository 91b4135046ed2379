/*
 * Provides one shared trace context whose trace and span ids are both empty strings.
 */
package core;

final class NoopSpanContext implements TraceContext {
    static final NoopSpanContext INSTANCE = new NoopSpanContext();

    @Override
    public final String toString() {
        return "NoopSpanContext";
    }

    @Override
    public final String traceId() {
        return "";
    }

    @Override public final String spanId() {
        return "";
    }
}
