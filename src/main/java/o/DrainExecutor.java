/*
 * Hands tasks to the main thread in batches: execute queues a task and posts a drain only when
 * none is pending, and that drain keeps polling until the queue is empty.
 */
package o;

import android.content.Context;
import android.os.Handler;
import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks in order on the context's main thread, draining all that are queued in one pass. */
public final class DrainExecutor implements Executor {
    private final Handler handler;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    /**
     * True from the post of a drain until that drain finds the queue empty; it is read and written
     * only under the queue lock.
     */
    private boolean scheduled;

    public DrainExecutor(Context context) {
        this.handler = new Handler(context.getMainLooper());
    }

    @Override
    public void execute(Runnable task) {
        synchronized (queue) {
            queue.add(task);
            if (scheduled) return;
            scheduled = true;
        }
        handler.post(this::drain);
    }

    private void drain() {
        while (true) {
            Runnable task;
            synchronized (queue) {
                task = queue.poll();
                if (task == null) {
                    // This is cleared under the same lock as the empty poll, so a task added after
                    // it posts a fresh drain.
                    scheduled = false;
                    return;
                }
            }
            // The task runs outside the lock, so it can call execute itself without blocking.
            task.run();
        }
    }
}
