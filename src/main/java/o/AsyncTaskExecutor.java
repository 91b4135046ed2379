/*
 * Runs background work on a shared thread pool that can be rebuilt, and offers a serial executor
 * that feeds that pool one task at a time. Pool sizes and a 256-slot work queue are fixed once in
 * the static initializer. The same queue object outlives each pool, because every rebuilt pool
 * receives it again. When the pool rejects a task, the handler empties the queue, shuts the pool
 * down and builds a new one. If the serial chain lost its current task, the handler also restarts
 * that chain.
 */
package o;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class AsyncTaskExecutor {
    private static final int corePoolSize;
    private static final BlockingQueue<Runnable> workQueue;
    private static final ThreadFactory threadFactory;
    /**
     * Not final because ensureThreadPool replaces it after a shutdown; callers get whichever pool
     * is current when they call.
     */
    private static ThreadPoolExecutor executor;
    private static final int maximumPoolSize;
    private static final Executor serialExecutor;

    public static Executor getThreadPoolExecutor() {
        return executor;
    }

    public static Executor getSerialExecutor() {
        return serialExecutor;
    }

    /**
     * Builds a new pool only when none exists or the current one is shut down, so repeated calls
     * do nothing extra. Threads above the core count end after 1 second idle. A task is rejected
     * only once the shared queue holds 256 entries and the maximum thread count is already
     * running.
     */
    public static void ensureThreadPool() {
        if (executor == null || executor.isShutdown()) {
            executor = new ThreadPoolExecutor(
                    corePoolSize,
                    maximumPoolSize,
                    1L,
                    TimeUnit.SECONDS,
                    workQueue,
                    threadFactory,
                    new RejectedHandler("App")
            );
        }
    }

    /**
     * Interrupts running workers, drops anything still queued and waits at most 1 second. It
     * returns even if threads are still running. It needs ensureThreadPool to have run, which the
     * static initializer does.
     */
    public static void shutdownExecutors() throws InterruptedException {
        executor.shutdownNow();
        executor.awaitTermination(1L, TimeUnit.SECONDS);
    }

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // With 4 processors this gives 4 core and 8 maximum threads; with 1 processor it gives 3
        // and 5.
        corePoolSize = Math.max(availableProcessors, 3);
        maximumPoolSize = Math.max(availableProcessors << 1, 5);
        threadFactory = new ThreadFactory() {
            private final AtomicInteger threadCount = new AtomicInteger(1);

            public final Thread newThread(Runnable runnable) {
                StringBuilder stringBuilder = new StringBuilder("Threads: actives: ");
                // executor is already set here, because the pool creates threads only when work is
                // submitted, which comes after the assignment in ensureThreadPool.
                stringBuilder.append(executor.getActiveCount());
                stringBuilder.append(", pool size: ");
                stringBuilder.append(executor.getPoolSize());
                AppLog.log(stringBuilder.toString());
                StringBuilder stringBuilder2 = new StringBuilder("AsyncTask #");
                // Numbers start at 1 and keep rising across pool restarts, because this one
                // factory serves every pool.
                stringBuilder2.append(this.threadCount.getAndIncrement());
                return new Thread(runnable, stringBuilder2.toString());
            }
        };
        workQueue = new LinkedBlockingQueue(256);
        serialExecutor = new SerialExecutor();
        // Must follow the assignments above, since the pool constructor takes the queue and the
        // factory.
        ensureThreadPool();
    }

    // Clears the queue and restarts the pool when the work queue is full.
    static final class RejectedHandler implements RejectedExecutionHandler {
        private String name;

        private RejectedHandler(String name) {
            this.name = name;
        }

        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.name);
            stringBuilder.append(" executor's work queue is full. Re-starting event");
            AppLog.logFormatted(stringBuilder.toString(), new Object[0]);
            // Checked before the queue is cleared. If the serial executor's current task is the
            // rejected one or sits in the queue, it is about to be lost, and the chain would stall
            // with active never reset.
            boolean serialDropped = ((SerialExecutor) serialExecutor).isActiveQueued(runnable);
            // Every queued task is discarded, not only the rejected one.
            workQueue.clear();
            try {
                AsyncTaskExecutor.shutdownExecutors();
            } catch (InterruptedException e) {
                AppLog.logError(e, "Unable to shutdown executors");
            }
            ensureThreadPool();
            // scheduleNext moves on to the serial executor's next task; the lost task is not
            // retried.
            if (serialDropped) {
                ((SerialExecutor) serialExecutor).scheduleNext();
            }
        }
    }

    // Runs submitted tasks one after another on the shared thread pool.
    static final class SerialExecutor implements Executor {
        /**
         * Pending wrapped tasks in submission order, guarded by this object's lock.
         */
        private ArrayDeque<Runnable> tasks;
        /**
         * The wrapped task handed to the pool and not yet finished. Null means the chain is idle,
         * and the next execute must start it.
         */
        private Runnable active;

        private SerialExecutor() {
            this.tasks = new ArrayDeque();
        }

        private synchronized boolean isActiveQueued(Runnable rejected) {
            return this.active != null && (this.active == rejected || workQueue.contains(this.active));
        }

        public final void execute(final Runnable runnable) {
            synchronized (this) {
                // The wrapper calls scheduleNext in finally, so a task that throws still lets the
                // next one run.
                this.tasks.offer(new Runnable() {
                    public final void run() {
                        try {
                            runnable.run();
                        } finally {
                            SerialExecutor.this.scheduleNext();
                        }
                    }
                });
                // Starts the chain only when it is idle; otherwise the running task's wrapper
                // picks this one up when it ends.
                if (this.active == null) {
                    this.scheduleNext();
                }
            }
        }

        protected final void scheduleNext() {
            synchronized (this) {
                // Leaves active null when the deque is empty, which marks the chain idle for the
                // next execute.
                this.active = this.tasks.poll();
                if (this.active != null) {
                    // Submission happens while holding the lock. If the pool rejects the task, the
                    // handler's call into isActiveQueued runs on this same thread and re-enters
                    // the lock.
                    AsyncTaskExecutor.executor.execute(this.active);
                }
            }
        }
    }
}
