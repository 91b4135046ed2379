// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer:extension-okhttp, not resolvable for this
// build): a DataSource that reads http(s) media through an OkHttp Call.Factory, sending the user agent, the spec's
// headers and the byte range asked for.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Unlike the extension's OkHttpDataSource, which implements HttpDataSource, this one only extends
 * BaseDataSource. It therefore has no request-property setters, and its Factory offers nothing
 * beyond the user agent.
 */
public class OkHttpDataSource extends BaseDataSource {

    public static final class Factory implements DataSource.Factory {
        private final Call.Factory callFactory;
        @Nullable
        private String userAgent;

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        public Factory setUserAgent(@Nullable String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        @Override
        public OkHttpDataSource createDataSource() {
            return new OkHttpDataSource(callFactory, userAgent);
        }
    }

    private final Call.Factory callFactory;
    @Nullable
    private final String userAgent;
    @Nullable
    private Response response;
    @Nullable
    private InputStream stream;
    private long bytesRemaining;

    private OkHttpDataSource(Call.Factory callFactory, @Nullable String userAgent) {
        super(true);
        this.callFactory = callFactory;
        this.userAgent = userAgent;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        transferInitializing(dataSpec);
        Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
        if (userAgent != null) {
            request.header("User-Agent", userAgent);
        }
        for (Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String end = dataSpec.length != C.LENGTH_UNSET ? String.valueOf(dataSpec.position + dataSpec.length - 1) : "";
            request.header("Range", "bytes=" + dataSpec.position + "-" + end);
        }
        Response answer = callFactory.newCall(request.build()).execute();
        ResponseBody body = answer.body();
        if (!answer.isSuccessful() || body == null) {
            answer.close();
            // A failed answer or a missing body throws a plain IOException here. The extension
            // throws HttpDataSource.InvalidResponseCodeException instead, which carries the
            // response code and headers.
            throw new IOException("HTTP " + answer.code() + " for " + dataSpec.uri);
        }
        response = answer;
        stream = body.byteStream();
        // A server that ignores the range sends the whole resource: skip to the position asked for.
        long skip = answer.code() == 200 ? dataSpec.position : 0;
        if (skip > 0 && stream.skip(skip) < skip) {
            throw new IOException("short body for " + dataSpec.uri);
        }
        long contentLength = body.contentLength();
        bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
                : contentLength != -1 ? contentLength - skip : C.LENGTH_UNSET;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (bytesRemaining == 0 || stream == null) {
            return C.RESULT_END_OF_INPUT;
        }
        int toRead = bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining);
        int read = stream.read(buffer, offset, toRead);
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        if (bytesRemaining != C.LENGTH_UNSET) {
            bytesRemaining -= read;
        }
        bytesTransferred(read);
        return read;
    }

    @Nullable
    @Override
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }

    @Override
    public void close() {
        if (response != null) {
            response.close();
            response = null;
            stream = null;
            transferEnded();
        }
    }
}
