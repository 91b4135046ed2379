/*
 * Continues a completed Task by asking the handler's request registry for the entry under key,
 * passing a RequestStarter built from the handler and that task.
 */
package o;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

final class TaskContinuation implements Continuation {
    private final RequestHandler source;
    private final String key;

    @Override
    public final Object then(Task task) {
        return this.source.requests.getOrStart(this.key, new RequestStarter(this.source, task));
    }

    TaskContinuation(RequestHandler requestHandler, String key) {
        this.source = requestHandler;
        this.key = key;
    }
}
