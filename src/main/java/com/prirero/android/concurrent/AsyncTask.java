package com.prirero.android.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.MainThread;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import o.AsyncTaskExecutor;
import o.ErrorLogger;

/**
 * An asynchronous task with a single error/completion handler.
 *
 * @param <Params> type of the input parameters
 * @param <Result> type of the generated result
 * @param <Progress> type of progress data
 */
@SuppressWarnings("WeakerAccess")
public abstract class AsyncTask<Params, Progress, Result> {

    private static final String LOG_TAG = "AsyncTask";

    private static final int MESSAGE_POST_RESULT = 0x1;
    private static final int MESSAGE_POST_PROGRESS = 0x2;
    private static final int MESSAGE_EXECUTION_FAILED = 0x3;

    /**
     * Shared by every task and created lazily under the class lock in getHandler, so all callbacks
     * run on the main looper.
     */
    private static MainHandler sHandler;

    private final Worker<Params,Result> mWorker;
    private final FutureTask<Result> mFuture;

    /**
     * Set as soon as the worker starts. done() reads it so a result is posted at most once: by the
     * worker after doInBackground, or by done() when the task was cancelled before it ran.
     */
    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();

    /**
     * Written only on the main thread: RUNNING in executeOnExecutor (PENDING again if the executor
     * rejects it), FINISHED in finish. A task whose background work throws goes through onError
     * instead of finish, so its status stays RUNNING.
     */
    private volatile Status mStatus = Status.PENDING;
    /**
     * Kept apart from the future so isCancelled turns true even when mFuture.cancel returns false
     * because the work already completed.
     */
    private final AtomicBoolean mCancelled = new AtomicBoolean();

    public enum Status {
        /** Indicates that the task has not been executed yet. */
        PENDING,
        /** Indicates that the task is running. */
        RUNNING,
        /** Indicates that {@link AsyncTask#onSuccess} or {@link AsyncTask#onCancelled(Object)} has finished. */
        FINISHED,
    }

    @SuppressWarnings("HandlerLeak")
    static class MainHandler extends Handler {

        public MainHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            // data is the varargs array of the message. A result or a throwable travels as its
            // single element, and progress travels as the whole array.
            AsyncTaskMessage asyncMessage = (AsyncTaskMessage) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    //noinspection unchecked
                    asyncMessage.task.finish(asyncMessage.data[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    asyncMessage.task.onProgressUpdate(asyncMessage.data);
                    break;
                case MESSAGE_EXECUTION_FAILED:
                    asyncMessage.task.onError((Throwable) asyncMessage.data[0]);
                    break;
            }
        }
    }

    private static Handler getHandler() {
        synchronized (AsyncTask.class) {
            if (sHandler == null) {
                sHandler = new MainHandler();
            }
            return sHandler;
        }
    }

    public AsyncTask() {

        final AsyncTask<Params, Progress, Result> owner = this;

        mWorker = new Worker<Params, Result>() {
            @Override
            public Result call() throws Exception {
                // Must be set before doInBackground. If the task is cancelled while running,
                // done() then sees true and does not post a second result.
                mTaskInvoked.set(true);

                // Lowers the priority of whichever executor thread runs the task.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                Result result;
                try {
                    result = doInBackground(params);
                } catch (Exception e) {
                    // A cancelled future drops this exception, so the cancellation is delivered here.
                    if (owner.mFuture.isCancelled()) {
                        postResult(null);
                    }
                    throw e;
                }
                // postResult returns its argument, so get() yields the same value that is
                // delivered to onSuccess or onCancelled.
                return postResult(result);
            }
        };

        mFuture = new FutureTask<Result>(mWorker) {

            @Override
            protected void done() {
                try {
                    // On normal completion the worker has already posted the result, so nothing is
                    // posted here.
                    owner.postResultIfNotInvoked(get());
                } catch (InterruptedException e) {
                    owner.postThrowable(e);
                } catch (ExecutionException e) {
                    // Exceptions from doInBackground arrive wrapped. onError receives the
                    // ExecutionException, and the original exception is available from getCause().
                    owner.postThrowable(e);
                } catch (CancellationException e) {
                    // If the task was cancelled before the worker started, null is posted so that
                    // finish still calls onCancelled(null). If the worker had already started,
                    // nothing is posted here.
                    owner.postResultIfNotInvoked(null);
                } catch (Throwable t) {
                    owner.postThrowable(t);
                }
            }
        };
    }

    private void postResultIfNotInvoked(Result result) {
        final boolean wasTaskInvoked = mTaskInvoked.get();
        if (!wasTaskInvoked) {
            postResult(result);
        }
    }

    private Throwable postThrowable(Throwable result) {
        getHandler().obtainMessage(MESSAGE_EXECUTION_FAILED,
                new AsyncTaskMessage<>(this, result)).sendToTarget();
        return result;
    }

    private Result postResult(Result result) {
        Message message = getHandler().obtainMessage(MESSAGE_POST_RESULT,
                new AsyncTaskMessage<>(this, result));
        message.sendToTarget();
        return result;
    }

    /**
     * Returns the current status of this task.
     *
     * @return The current status.
     */
    public final Status getStatus() {
        return mStatus;
    }

    /**
     * Override this method to perform whatever processing that is needed in the background.
     * Note that the entire background operation is executed synchronously.
     *
     * @param params most data passed from external code
     *
     * @return result of the background operation
     *
     * @throws Exception the error that was thrown during the background operation
     */
    protected abstract Result doInBackground(Params... params) throws Exception;

    /**
     * In case the task throws an exception this method would handle it on main UI thread
     *
     * @param cause the exception thrown
     */
    public void onError(final Throwable cause) {
        ErrorLogger.w(LOG_TAG, "An error has been thrown by the background operation", cause);
    }

    /**
     * Override it to handle ProgressUpdate inside the AsyncTask object instead of anywhere else in your app.
     */
    protected void onProgressUpdate(Progress... progress) {
    }

    /**
     * Runs on the UI thread after {@link AsyncTask#cancel(boolean)} is invoked and
     * {@link AsyncTask#doInBackground(Object[])} completes.
     *
     * @see AsyncTask#isCancelled()
     */
    protected void onCancelled(Result result) {
        onCancelled();
    }

    protected void onSuccess(Result result) {}

    protected void onCancelled() {}

    protected void onPreExecute() {}

    /**
     * Returns <tt>true</tt> if this task was cancelled before it completed
     * normally. Canceled task will complete as usual (<em>doInBackground()</em> will be executed
     * completely), but the task object may prevent from doing some additional work if it knows that the result
     * is no longer needed.
     *
     * @return {@code true} if the task was cancelled, {@code false} otherwise
     *
     * @see #cancel(boolean)
     */
    public final boolean isCancelled() {
        return mCancelled.get();
    }

    /**
     * Attempts to cancel execution of this task. This attempt will
     * fail if the task has already completed, already been cancelled,
     * or could not be cancelled for some other reason. If successful,
     * and this task has not started when <tt>cancel</tt> is called,
     * this task should never run.
     * <p/>
     *
     * <p>After calling <tt>cancel</tt>, calls to {@link #isCancelled}
     * will always return <tt>true</tt>.
     *
     * @param mayInterruptIfRunning <tt>true</tt> if the thread executing this
     * task should be interrupted; otherwise, in-progress tasks are allowed
     * to complete.
     *
     * @return <tt>false</tt> if the task could not be cancelled,
     * typically because it has already completed normally;
     * <tt>true</tt> otherwise
     *
     * @see #isCancelled()
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Set before the future is cancelled, so a result that is queued but not yet handled goes
        // to onCancelled instead of onSuccess.
        mCancelled.set(true);
        return mFuture.cancel(mayInterruptIfRunning);
    }

    /**
     * Wait for the task to complete and return the produced result.
     *
     * @return operation result
     *
     * @throws InterruptedException if the wait has been interrupted
     * @throws ExecutionException if some error occurred during the execution of the operation
     *
     * @see Future#get()
     */
    public final Result get() throws InterruptedException, ExecutionException {
        return mFuture.get();
    }

    /**
     * Wait for the task to complete and return the produced result.
     * If no result is produced within the specified timeout throws {@link TimeoutException}.
     *
     * @param timeout timeout value
     * @param unit unit of the timeout value
     * @return operation result
     *
     * @throws InterruptedException if the wait has been interrupted
     * @throws ExecutionException if some error occurred during the execution of the operation
     * @throws TimeoutException if no result has been produced within the allocated time frame
     *
     * @see Future#get()
     */
    public final Result get(long timeout, TimeUnit unit) throws InterruptedException,
            ExecutionException, TimeoutException {
        return mFuture.get(timeout, unit);
    }

    @MainThread
    public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
        return executeOnExecutor(AsyncTaskExecutor.getThreadPoolExecutor(), params);
    }

    /**
     * Runs the task on the serial executor
     * @param params task parameters
     * @return current object
     */
    @MainThread
    public final AsyncTask<Params, Progress, Result> executeSerial(final Params... params) {
        return executeOnExecutor(AsyncTaskExecutor.getSerialExecutor(), params);
    }

    /**
     * Executes the task with the specified parameters. The task returns
     * itself (this) so that the caller can keep a reference to it.
     * <p/>
     *
     *
     * @param exec The executor to use.
     * @param params The parameters of the task.
     * @return This instance of AsyncTask.
     *
     * @throws IllegalStateException If {@link #getStatus()} returns either
     *         {@link Status#RUNNING} or {@link Status#FINISHED}.
     */
    @MainThread
    public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, final Params... params) {
        // The check is unsynchronized and relies on execution being started from the main thread
        // only. A task can run at most once.
        if (mStatus != Status.PENDING) {
            switch (mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task:"
                            + " the task has already been executed "
                            + "(a task can be executed only once)");
            }
        }

        // Marked RUNNING before onPreExecute, so a nested execute call from that callback throws.
        mStatus = Status.RUNNING;

        // Runs on the calling thread before params are stored and before anything is queued.
        onPreExecute();

        // Stored before submission; the executor hand-off makes the params visible to the worker
        // thread.
        mWorker.params = params;
        try {
            exec.execute(mFuture);
        } catch (RejectedExecutionException e) {
            ErrorLogger.e(LOG_TAG, "Unable to execute AsyncTask", e);
            mStatus = Status.PENDING;
            postThrowable(e);
        }

        return this;
    }

    /**
     * This method posts update data to the UI handler (if the task is not canceled).
     * The data is delivered to {@link #onProgressUpdate} on the UI thread.
     *
     * @param values update data
     */
    protected final void publishProgress(Progress... values) {
        // Progress published after cancel is dropped, but messages that are already queued are
        // still delivered.
        if (!isCancelled()) {
            getHandler().obtainMessage(MESSAGE_POST_PROGRESS,
                    new AsyncTaskMessage<>(this, values)).sendToTarget();
        }
    }

    /**
     * Runs on the main thread. FINISHED is set only after the callback returns, so getStatus reads
     * RUNNING inside onSuccess and onCancelled.
     */
    private void finish(Result result) {
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onSuccess(result);
        }
        mStatus = Status.FINISHED;
    }

    static final class AsyncTaskMessage<Data> {
        final AsyncTask task;
        final Data[] data;
        AsyncTaskMessage(AsyncTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    /**
     * params is filled in by executeOnExecutor before the worker is submitted.
     */
    abstract static class Worker<Params, Result> implements Callable<Result> {
        Params[] params;
    }
}
