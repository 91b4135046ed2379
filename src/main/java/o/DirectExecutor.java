package o;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    private static volatile DirectExecutor instance;

    DirectExecutor() {
    }

    /**
     * Lazy singleton with double-checked locking on the class.
     */
    public static Executor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (DirectExecutor.class) {
            if (instance == null) {
                instance = new DirectExecutor();
            }
        }
        return instance;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        // Runs synchronously on the calling thread, and any exception reaches the caller.
        runnable.run();
    }
}
