/*
 * Releases a resource once its count drops to zero, and exposes its two int values.
 */
package o;

public interface ResourceReleaser {
    void release();

    IntValues getValues();
}
