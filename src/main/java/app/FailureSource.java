/*
 * Abstract base whose subclasses report a Throwable through getFailure.
 */
package app;

public abstract class FailureSource {
    public abstract Throwable getFailure();
}
