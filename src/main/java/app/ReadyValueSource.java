/*
 * A value source that can also report whether it is ready.
 */
package app;

public interface ReadyValueSource<T> extends ValueSource<T>
{
    boolean isReady();
}
