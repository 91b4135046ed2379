/*
 * Process-wide executor that runs submitted tasks on a fixed pool of two threads, with the single
 * instance created lazily on the first getInstance call.
 */
package o;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class CameraIoExecutor implements Executor {
    private static volatile Executor instance;
    private final ExecutorService executorService = Executors.newFixedThreadPool(2, new ThreadFactory() {
        private final AtomicInteger threadCount = new AtomicInteger(0);

        @Override // java.util.concurrent.ThreadFactory
        public final Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Threads are numbered from 0 in creation order, so each thread in the pool gets a
            // distinct name.
            thread.setName(String.format(Locale.US, "CameraX-camerax_io_%d", Integer.valueOf(this.threadCount.getAndIncrement())));
            return thread;
        }
    });

    CameraIoExecutor() {
    }

    public static Executor getInstance() {
        // Double-checked locking: the volatile field publishes the finished instance to other
        // threads, and the second check inside the lock stops two racing callers from each
        // creating one.
        if (instance == null) {
            synchronized (CameraIoExecutor.class) {
                if (instance == null) {
                    instance = new CameraIoExecutor();
                }
            }
        }
        return instance;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.executorService.execute(runnable);
    }
}
