/*
 * Continuation that discards the preceding task's outcome, whether success or failure, and always
 * yields null.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class NullContinuation implements Continuation {
    NullContinuation() {
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        return null;
    }
}
