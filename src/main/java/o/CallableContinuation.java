/*
 * Task continuation that ignores the preceding task's result or failure and returns the wrapped
 * Callable's result; an exception from the callable makes the resulting task fail.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

final class CallableContinuation implements Continuation {
    private Callable callable;

    CallableContinuation(Callable callable) {
        this.callable = callable;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        return this.callable.call();
    }
}
