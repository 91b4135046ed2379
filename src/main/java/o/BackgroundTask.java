package o;

import com.prirero.android.concurrent.AsyncTask;

/**
 * A task without parameters or result: doInBackground runs on the pool, onSuccess on the main
 * thread afterwards, and onError there if doInBackground throws.
 */
public abstract class BackgroundTask extends AsyncTask<Void, Void, Void> {
    public abstract void doInBackground() throws Exception;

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
