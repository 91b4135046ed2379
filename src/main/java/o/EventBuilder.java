/*
 * Fluent builder that collects string and boolean values, then sends them.
 */
package o;

public interface EventBuilder {
    EventBuilder put(String value);

    EventBuilder put(boolean value);

    void send();
}
