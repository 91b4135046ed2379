/*
 * Runs submitted jobs one after another on an executor by chaining each onto a shared tail task.
 * Each submission continues from the current tail, then replaces the tail with a null-yielding
 * continuation of itself. Because continueWith runs whatever the outcome, a failed job still
 * releases the next one. The lock makes reading and replacing the tail atomic, so concurrent
 * submits are ordered.
 */
package o;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class SerialTaskRunner implements Runnable {
    final Executor executor;
    final ThreadLocal<Boolean> runnerFlag;
    private final Object lock;
    private Task<Void> tail;

    public SerialTaskRunner(Executor executor) {
        // Starts from an already completed task, so the first job does not wait on anything.
        Task<Void> forResult = Tasks.forResult(null);
        this.tail = forResult;
        this.lock = new Object();
        this.runnerFlag = new ThreadLocal<>();
        this.executor = executor;
        // Runs this object on the executor once, which marks the thread that runs it in
        // runnerFlag.
        executor.execute(this);
    }

    public final <T> Task<T> submit(final Callable<T> callable) {
        Task<T> continueWith;
        synchronized (this.lock) {
            Task<Void> task = this.tail;
            CallableContinuation callableContinuation = new CallableContinuation(callable);
            Executor executor = this.executor;
            continueWith = task.continueWith(executor, callableContinuation);
            // The caller gets the job's own task, while the queue waits only for its completion,
            // never its result or error.
            this.tail = continueWith.continueWith(executor, new NullContinuation());
        }
        return continueWith;
    }

    public final <T> Task<T> submitTask(final Callable<Task<T>> callable) {
        Task<T> continueWithTask;
        synchronized (this.lock) {
            Task<Void> task = this.tail;
            CallableContinuation callableContinuation = new CallableContinuation(callable);
            Executor executor = this.executor;
            // With continueWithTask, the returned task follows the Task the callable produces, so
            // the next job waits until that inner task also finishes.
            continueWithTask = task.continueWithTask(executor, callableContinuation);
            this.tail = continueWithTask.continueWith(executor, new NullContinuation());
        }
        return continueWithTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // ThreadLocal, so only the thread that ran this sees TRUE; every other thread reads null.
        this.runnerFlag.set(Boolean.TRUE);
    }
}
