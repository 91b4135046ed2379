/*
 * Abstract base whose only state is one public, mutable string field.
 */
package app;

public abstract class AbstractStringValue {
    public String value;
}
