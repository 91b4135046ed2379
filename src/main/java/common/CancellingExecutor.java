/*
 * Runs tasks on a delegate executor and keeps a linked task completion source consistent when the
 * delegate throws a runtime exception while accepting a task. The cancellation token decides how
 * that linked task is settled, and the exception is then passed on to the caller.
 */
package common;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class CancellingExecutor implements Executor {
  private Executor delegate;
  private CancellationToken token;
  private CancellationTokenSource cancellationSource;
  private TaskCompletionSource completionSource;

  public CancellingExecutor(Executor delegate, CancellationToken token, CancellationTokenSource cancellationSource, TaskCompletionSource completionSource) {
    this.delegate = delegate;
    this.token = token;
    this.cancellationSource = cancellationSource;
    this.completionSource = completionSource;
  }

  @Override
  public final void execute(Runnable command) {
    Executor executor = this.delegate;
    CancellationToken token = this.token;
    CancellationTokenSource cancellationSource = this.cancellationSource;
    TaskCompletionSource completionSource = this.completionSource;
    try {
      executor.execute(command);
    } catch (RuntimeException e) {
      // A rejected task is cancelled if cancellation was requested, otherwise it fails.
      if (token.isCancellationRequested()) {
        cancellationSource.cancel();
      } else {
        completionSource.setException(e);
      }
      // Rethrowing keeps the submission failure visible to the caller, after the linked task has
      // already been settled.
      throw e;
    }
  }
}
