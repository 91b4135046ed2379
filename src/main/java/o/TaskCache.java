/*
 * Shares one pending string task per key. Under the lock, getOrCreate returns the cached task for
 * the key, or asks the factory for a new one, chains a continuation tied to this cache and key
 * onto it, and caches the chained task. remove drops a key's entry and returns the given task
 * unchanged.
 */
package o;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.Executor;

final class TaskCache {
    private final Executor executor;
    private final Map<String, Task<String>> tasks = new CompactMap<>();

    TaskCache(Executor executor) {
        this.executor = executor;
    }

    final Task remove(String str, Task task) throws Exception {
        synchronized (this) {
            this.tasks.remove(str);
        }
        return task;
    }

    final Task<String> getOrCreate(String str, TaskFactory taskFactory) {
        synchronized (this) {
            Task<String> task = this.tasks.get(str);
            if (task != null) {
                return task;
            }
            // The chained task, not the factory's, is cached and returned, so every caller waits
            // for the continuation, which runs on the executor.
            Task continueWithTask = taskFactory.create().continueWithTask(this.executor, new CacheEvictionContinuation(this, str));
            // Stored inside the lock, so concurrent callers with the same key get the same task
            // instead of starting a second one.
            this.tasks.put(str, continueWithTask);
            return continueWithTask;
        }
    }

    interface TaskFactory {
        Task<String> create();
    }
}
