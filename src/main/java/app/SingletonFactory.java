/*
 * Shared Dependencies.Factory exposed only through the single INSTANCE.
 */
package app;

public final class SingletonFactory implements Dependencies.Factory {
    public static final SingletonFactory INSTANCE = new SingletonFactory();
}
