/*
 * Adapts an OkHttp callback to a ResultListener. HTTP 200 becomes onSuccess, while any other
 * status, or an IOException from the call, becomes onFailure; a non-200 status passes null as the
 * failure.
 */
package o;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class TokenCallback implements Callback
{
    private TokenService.ResultListener callback;

    public TokenCallback(final TokenService.ResultListener callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call call, final IOException ex) {
        this.callback.onFailure(ex);
    }

    @Override
    public final void onResponse(final Call call, final Response response) throws IOException {
        try {
            if (response.code() == 200) {
                this.callback.onSuccess();
                return;
            }
            this.callback.onFailure(null);
        } finally {
            // The body is closed in finally, so the response is released on both outcomes and even
            // if the listener throws.
            response.body().close();
        }
    }
}
