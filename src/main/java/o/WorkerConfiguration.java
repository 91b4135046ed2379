/*
 * Builds the configuration for background work from a Builder. Any executor, clock, worker factory
 * or input merger left null is replaced with a default. The scheduler limits, logging level,
 * logger and process name are copied as given. Builder fields are package-private, so only code in
 * this package can set them, and every field here is final once built.
 */
package o;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class WorkerConfiguration {
    public final int maxSchedulerLimit;
    public final int minimumLoggingLevel;
    public final TaskWorkerFactory workerFactory;
    public final WorkLogging.Logger logger;
    /**
     * True only when the worker executor was created here rather than passed in.
     */
    private final boolean isDefaultWorkerExecutor;
    public final String defaultProcessName;
    public final TimeSource clock;
    public final Executor taskExecutor;
    public final MergerFactory inputMergerFactory;
    public final Executor workerExecutor;
    public final int minJobSchedulerId;
    public final int maxJobSchedulerId;

    public WorkerConfiguration(Builder builder) {
        if (builder.taskExecutor == null) {
            // Thread count is max(2, min(processors - 1, 4)), always 2 to 4: 8 processors give 4,
            // and 2 processors give 2.
            this.taskExecutor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), new ThreadFactory() {
                private final AtomicInteger threadCount = new AtomicInteger(0);

                public final Thread newThread(Runnable runnable) {
                    // The constant false picks the androidx.work- prefix. Numbering starts at 1,
                    // since incrementAndGet runs on a counter that starts at 0.
                    StringBuilder stringBuilder = new StringBuilder(false ? "WM.task-" : "androidx.work-");
                    stringBuilder.append(this.threadCount.incrementAndGet());
                    return new Thread(runnable, stringBuilder.toString());
                }
            });
        } else {
            this.taskExecutor = builder.taskExecutor;
        }
        if (builder.workerExecutor == null) {
            this.isDefaultWorkerExecutor = true;
            this.workerExecutor = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), new ThreadFactory() {
                private final AtomicInteger threadCount = new AtomicInteger(0);

                public final Thread newThread(Runnable runnable) {
                    // Here the constant true picks WM.task-, so worker threads can be told apart
                    // from task threads by name.
                    StringBuilder stringBuilder = new StringBuilder(true ? "WM.task-" : "androidx.work-");
                    stringBuilder.append(this.threadCount.incrementAndGet());
                    return new Thread(runnable, stringBuilder.toString());
                }
            });
        } else {
            this.isDefaultWorkerExecutor = false;
            this.workerExecutor = builder.workerExecutor;
        }
        if (builder.clock == null) {
            this.clock = TimeSource.createDefault();
        } else {
            this.clock = builder.clock;
        }
        if (builder.workerFactory == null) {
            this.workerFactory = new DefaultTaskWorkerFactory();
        } else {
            this.workerFactory = builder.workerFactory;
        }
        if (builder.inputMergerFactory == null) {
            this.inputMergerFactory = new DefaultMergerFactory();
        } else {
            this.inputMergerFactory = builder.inputMergerFactory;
        }
        this.minimumLoggingLevel = builder.minimumLoggingLevel;
        // Always 0; the builder has no field for it.
        this.minJobSchedulerId = 0;
        this.maxJobSchedulerId = builder.maxJobSchedulerId;
        this.maxSchedulerLimit = builder.maxSchedulerLimit;
        // Logger and process name are taken as they are and stay null if the builder left them
        // unset.
        this.logger = builder.logger;
        this.defaultProcessName = builder.defaultProcessName;
    }

    public interface ConfigurationProvider {
        WorkerConfiguration getConfiguration();
    }

    public static final class Builder {
        /**
         * Defaults are a scheduler limit of 20, a job id ceiling of Integer.MAX_VALUE and a
         * logging level of 4. The executors, clock and factories start null and the constructor
         * fills them in.
         */
        int maxSchedulerLimit = 20;
        TaskWorkerFactory workerFactory;
        int maxJobSchedulerId = Integer.MAX_VALUE;
        MergerFactory inputMergerFactory;
        Executor taskExecutor;
        TimeSource clock;
        WorkLogging.Logger logger;
        Executor workerExecutor;
        String defaultProcessName;
        int minimumLoggingLevel = 4;
    }
}
