/*
 * Loads an image URL over OkHttp as an InputStream for Glide. loadData builds a request from the
 * URL and its headers, saves the callback, and enqueues the call asynchronously with this object
 * as the OkHttp Callback. onResponse or onFailure then reports back. The response body and stream
 * stay in fields so that cleanup can close them after the consumer is done, and cancel stops a
 * call that is in flight.
 */
package o;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpStreamFetcher implements Fetcher<InputStream>, Callback {
    private InputStream stream;
    private ResponseBody responseBody;
    private Fetcher.ResultCallback<? super InputStream> callback;
    /**
     * Volatile so a cancel from another thread sees the call that loadData stored.
     */
    private volatile Call call;
    private final Call.Factory callFactory;
    private final ImageUrl glideUrl;

    public OkHttpStreamFetcher(Call.Factory factory, ImageUrl url) {
        this.callFactory = factory;
        this.glideUrl = url;
    }

    @Override // o.Fetcher
    public final void loadData(Priority priority, Fetcher.ResultCallback<? super InputStream> callback) {
        Request.Builder url = new Request.Builder().url(this.glideUrl.getUrl());
        for (Map.Entry<String, String> entry : this.glideUrl.headers.getHeaders().entrySet()) {
            url.addHeader(entry.getKey(), entry.getValue());
        }
        Request request = url.build();
        // Stored before enqueue because OkHttp may call onResponse or onFailure on its own thread
        // at any time after enqueue.
        this.callback = callback;
        this.call = this.callFactory.newCall(request);
        this.call.enqueue(this);
    }

    @Override // o.Fetcher
    public final void cleanup() {
        try {
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                // A close failure is swallowed so that the response body below still gets closed.
                inputStream.close();
            }
        } catch (IOException unused) {
        }
        // Covers error responses too: the body is stored before the success check, even though no
        // stream was made from it.
        if (this.responseBody != null) {
            this.responseBody.close();
        }
        this.callback = null;
    }

    @Override // o.Fetcher
    public final void cancel() {
        Call call = this.call;
        if (call != null) {
            call.cancel();
        }
    }

    @Override // o.Fetcher
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override // o.Fetcher
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException iOException) {
        this.callback.onLoadFailed(iOException);
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        // Saved before the status check so that cleanup closes the body on every response path.
        this.responseBody = response.body();
        if (!response.isSuccessful()) {
            // A status outside the 2xx range, such as 404, fails the load with the response
            // message and code instead of delivering data.
            this.callback.onLoadFailed(new com.bumptech.glide.load.HttpException(response.message(), response.code()));
            return;
        }
        ResponseBody body = this.responseBody;
        if (body == null) {
            throw new NullPointerException("Argument must not be null");
        }
        // OkHttp returns -1 here when the length is unknown, and that value is passed through
        // unchanged.
        long contentLength = body.contentLength();
        InputStream byteStream = this.responseBody.byteStream();
        SizedInputStream sizedStream = new SizedInputStream(byteStream, contentLength);
        this.stream = sizedStream;
        this.callback.onDataReady(sizedStream);
    }
}
