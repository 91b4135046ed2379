/*
 * Single-method source that supplies a long value on demand.
 */
package app;

public interface LongValueSource {
    long value();
}
