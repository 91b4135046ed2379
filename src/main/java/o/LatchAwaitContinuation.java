/*
 * Task continuation that ignores the finished task and returns whatever
 * LatchTaskHelper.access$5100 yields for the latch. The latch is fixed when the continuation is
 * constructed.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class LatchAwaitContinuation implements Continuation {
    private CountDownLatch latch;

    public LatchAwaitContinuation(CountDownLatch countDownLatch) {
        this.latch = countDownLatch;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        return LatchTaskHelper.access$5100(this.latch);
    }
}
