/*
 * Runs camera tasks on a thread pool sized to the number of available camera ids. execute and
 * updateThreadCount read the pool under one lock, and updateThreadCount swaps in a new pool if the
 * current one was shut down.
 */
package o;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class CameraExecutor implements Executor {
    private final static ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        // Static, so numbering continues across every pool created here instead of restarting at
        // zero.
        private final AtomicInteger threadCount = new AtomicInteger(0);

        @Override
        public Thread newThread(final Runnable runnable) {
            final Thread thread = new Thread(runnable);
            thread.setName(String.format(Locale.US, "CameraX-core_camera_%d",
                    threadCount.getAndIncrement()));

            return thread;
        }
    };

    private final Object lock = new Object();

    private ThreadPoolExecutor executor = createExecutor();

    public void updateThreadCount(final CameraInventory stages) {
        final ThreadPoolExecutor threadPool;

        synchronized (lock) {
            if (executor.isShutdown()) {
                executor = createExecutor();
            }
            threadPool = executor;
        }

        // Never below one thread: no camera ids give one thread, three ids give three.
        int numThreads = Math.max(1, stages.getAvailableCameraIds().size());

        // Core is first lowered when shrinking, then maximum is set before core, so core never exceeds maximum.
        threadPool.setCorePoolSize(Math.min(numThreads, threadPool.getCorePoolSize()));
        threadPool.setMaximumPoolSize(numThreads);
        threadPool.setCorePoolSize(numThreads);
    }

    @Override
    public void execute(final Runnable runnable) {
        synchronized (lock) {
            executor.execute(runnable);
        }
    }

    public static void reset() {
    }

    private static ThreadPoolExecutor createExecutor() {
        // One thread and an unbounded queue until updateThreadCount resizes it, so tasks wait in
        // order rather than being refused for lack of threads.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), THREAD_FACTORY);
        executor.setRejectedExecutionHandler(new RejectedTaskHandler());

        return executor;
    }

}
