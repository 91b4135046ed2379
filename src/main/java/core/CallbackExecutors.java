package core;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

/** The executor that future callbacks run on: the thread that completes the future (Guava's direct executor). */
final class CallbackExecutors {
    private CallbackExecutors() {
    }

    static Executor defaultExecutor() {
        return MoreExecutors.directExecutor();
    }
}
