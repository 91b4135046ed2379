/*
 * Runs tasks on a pool with one thread per available processor, and even its core threads exit
 * after 60 idle seconds. A task submitted from a thread whose per-thread queue holds at most one
 * entry runs on that thread. It is queued behind the running task, not run by recursion. Any other
 * submission goes to the pool and drains through the worker's own queue.
 */
package app;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_common.zzbb;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialExecutor extends zzbb {
    /**
     * Per-thread FIFO of the running task plus tasks queued behind it; null on threads that never
     * called runWithQueue.
     */
    static final ThreadLocal<Deque<Runnable>> currentQueue = new ThreadLocal<>();
    private final ThreadPoolExecutor executor;

    public SerialExecutor() {
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Core and maximum size are equal, so the unbounded queue absorbs extra work instead of
        // adding threads beyond the processor count.
        this.executor = new ThreadPoolExecutor(availableProcessors, availableProcessors, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), new DelegatingThreadFactory(threadFactory));
        this.executor.allowCoreThreadTimeOut(true);
    }

    // Gives the calling worker thread its own task queue, then runs the task.
    static void runWithQueue(Runnable runnable) {
        currentQueue.set(new ArrayDeque<>());
        runnable.run();
    }

    // Queues the task; only the outermost call runs the queued tasks in order.
    private static void drainQueue(Deque<Runnable> queue, Runnable chuck) {
        Preconditions.checkNotNull(queue);
        queue.add(chuck);
        // Size 1 means the queue was empty, so no drain loop is active here; otherwise the task is
        // left for the active loop to run.
        if (queue.size() <= 1) {
            do {
                chuck.run();
                // The finished task is removed only after it runs, so submissions made during run
                // see a non-empty queue and enqueue instead of starting a second loop.
                queue.removeFirst();
                chuck = (Runnable) queue.peekFirst();
            } while (chuck != null);
        }
    }

    @Override
    public final void execute(Runnable command) {
        Deque<Runnable> queue = (Deque) currentQueue.get();
        // Example: while A runs ([A]), submitting B queues it inline ([A,B]); a further submit
        // sees size 2 and goes to the pool, so one thread never builds a long backlog.
        if (queue == null || queue.size() > 1) {
            this.executor.execute(() -> drainQueue((Deque) currentQueue.get(), command));
        } else {
            drainQueue(queue, command);
        }
    }

    @Override
    public final Object zza() {
        return this.executor;
    }

    @Override
    public final ExecutorService zzb() {
        return this.executor;
    }
}
