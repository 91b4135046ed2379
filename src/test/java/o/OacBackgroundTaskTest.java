/*
 * Tests BackgroundTask through a RecordingTask that logs each callback into a list. doInBackground
 * records whether it ran on the main looper, and onSuccess or onError records which ending came.
 * runToEnd idles the main looper in a polling loop until two entries exist or five seconds pass,
 * because the ending is posted back to the main thread after the work. A separate test runs three
 * runnables on the shared serial executor and checks their order.
 */
package o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * BackgroundTask on the app's AsyncTask: the work runs on the pool, then onSuccess or onError on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OacBackgroundTaskTest {

    static final class RecordingTask extends BackgroundTask {
        /**
         * Synchronized because doInBackground adds from a pool thread while the test thread polls
         * the size.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<>());
        /**
         * Null means the work succeeds; otherwise doInBackground throws this exception.
         */
        final RuntimeException failure;
        Throwable error;

        RecordingTask(RuntimeException failure) {
            this.failure = failure;
        }

        @Override
        public void doInBackground() {
            calls.add(Looper.myLooper() == Looper.getMainLooper() ? "work on main" : "work");
            if (failure != null) {
                throw failure;
            }
        }

        @Override
        public void onSuccess() {
            calls.add("success");
        }

        @Override
        public void onError(Throwable cause) {
            error = cause;
            calls.add("error");
        }
    }

    /** Runs the task and the main looper until both steps are recorded (the result is posted after the work ends). */
    private static void runToEnd(RecordingTask task) throws Exception {
        task.execute();
        long end = System.currentTimeMillis() + 5000;
        // Two entries mean the work plus one ending. The deadline stops a task that never ends
        // from blocking the run and leaves the assertion to fail.
        while (task.calls.size() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void workRunsOffTheMainThreadThenSuccessOnIt() throws Exception {
        RecordingTask task = new RecordingTask(null);
        runToEnd(task);
        assertEquals(List.of("work", "success"), task.calls);
    }

    @Test
    public void aFailingTaskReportsItsErrorInsteadOfSuccess() throws Exception {
        IllegalStateException failure = new IllegalStateException("boom");
        RecordingTask task = new RecordingTask(failure);
        runToEnd(task);
        assertEquals(List.of("work", "error"), task.calls);
        // The error may arrive as the thrown exception itself or wrapped once, so either form
        // passes.
        assertTrue(task.error == failure || task.error.getCause() == failure);
    }

    @Test
    public void theSerialExecutorRunsTasksInOrder() throws Exception {
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            final int n = i;
            AsyncTaskExecutor.getSerialExecutor().execute(() -> {
                order.add(n);
                done.countDown();
            });
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(0, 1, 2), order);
        // Two calls return the same executor, so the three runnables above went into one queue.
        assertSame(AsyncTaskExecutor.getSerialExecutor(), AsyncTaskExecutor.getSerialExecutor());
    }
}
