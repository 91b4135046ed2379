/*
 * Mutable holder for one public boolean, which starts false.
 */
package app;

public final class EnabledFlag {
    public boolean enabled;
}
