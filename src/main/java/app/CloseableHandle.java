/*
 * Adds no members to Closeable, so implementations supply only close.
 */
package app;

import java.io.Closeable;

public interface CloseableHandle extends Closeable {
}
