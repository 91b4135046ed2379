/*
 * Adapts AsyncTask to a task with no argument or result: subclasses implement the parameterless
 * doInBackground and optionally onSuccess, which the final overrides forward to.
 */
package o;

import com.prirero.android.concurrent.AsyncTask;

public abstract class KronosTimeProvider extends AsyncTask<Void, Void, Void> {
  protected abstract void doInBackground() throws Exception;

  public void onSuccess() {
  }

  @Override
  protected final Void doInBackground(Void... params) throws Exception {
    doInBackground();
    return null;
  }

  @Override
  protected final void onSuccess(Void result) {
    onSuccess();
  }
}
