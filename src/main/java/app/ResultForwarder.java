/*
 * Forwards each result key and bundle unchanged to the listener held by its host, reading that
 * listener at call time.
 */
package app;

import android.os.Bundle;

public final class ResultForwarder implements ResultListener {
    private ResultHost holder;

    public ResultForwarder(ResultHost host) {
        this.holder = host;
    }

    @Override // app.ResultListener
    public final void onResult(String str, Bundle bundle) {
        this.holder.listener.onResult(str, bundle);
    }
}
