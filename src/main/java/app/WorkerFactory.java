/*
 * Creates a worker from a context, id and data, returning a PendingResult.
 */
package app;

import android.content.Context;

import java.util.UUID;

public interface WorkerFactory {
    PendingResult<Void> createWorker(Context context, UUID uuid, WorkData data);
}
