/*
 * A handle that can be disposed and asked whether it already is.
 */
package o;

public interface NoOpVitalMonitor {
    void dispose();

    boolean isDisposed();
}
