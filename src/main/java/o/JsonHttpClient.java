/*
 * Sends JSON requests to a single URL using the OkHttp client from HttpClientProvider. Bodies are
 * serialized to bytes with the shared ObjectMapper and sent with mediaType. Headers are fixed once
 * in the constructor and reused by every request. The synchronous methods block and return the
 * Response, getAsync enqueues the call with a callback, and buildPostRequest paired with execute
 * lets a caller build the request and send it separately.
 */
package o;

import com.prirero.android.utils.ObjectMapperFactory;

import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.CharacterCodingException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class JsonHttpClient {
    public MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    public Headers headers;
    public String url;

    public JsonHttpClient(String url) {
        this(url, null);
    }

    public JsonHttpClient(String url, Map<String, String> headers) {
        // Runs first so that the client returned by HttpClientProvider.getClient() is ready for
        // every request method.
        HttpClientProvider.ensureInitialized();
        this.url = url;

        Headers.Builder headersBuilder = new Headers.Builder();
        // The JSON defaults apply only when no headers are given; a map such as {Authorization: x}
        // replaces them entirely, so no Accept header is sent.
        if (headers == null || headers.isEmpty()) {
            headersBuilder.add("Accept", "application/json");
            headersBuilder.add("Content-Type", "application/json");
        } else {
            for (Map.Entry<String, String> header : headers.entrySet())
                headersBuilder.add(header.getKey(), header.getValue());
        }
        this.headers = headersBuilder.build();
    }

    /**
     * Builds the request without sending it; pass the result to execute.
     */
    public final Request buildPostRequest(Object requestBodyObject) throws IOException {
        byte[] requestBodyBytes = ObjectMapperFactory.getObjectMapper().writeValueAsBytes(requestBodyObject);
        RequestBody requestBody = RequestBody.create(mediaType, requestBodyBytes);

        return new Request.Builder()
                .url(url)
                .post(requestBody)
                .headers(headers)
                .build();
    }

    public static Response execute(Request request) throws IOException {
        OkHttpClient client = HttpClientProvider.getClient();
        return client.newCall(request).execute();
    }

    public final Response post(Object httpRequestBody) throws IOException {
        // Serializes and then delegates to postBytes, so both methods send identical requests.
        return postBytes(ObjectMapperFactory.getObjectMapper().writeValueAsBytes(httpRequestBody));
    }

    /**
     * Same as postBytes, but params are added to the URL through UrlBuilder.
     */
    public final Response postWithParams(Object httpRequestBody, Map<String, String> params) throws IOException {
        byte[] requestBodyBytes = ObjectMapperFactory.getObjectMapper().writeValueAsBytes(httpRequestBody);
        RequestBody requestBody = RequestBody.create(mediaType, requestBodyBytes);
        Request request = new Request.Builder()
                .url(UrlBuilder.build(url, params))
                .post(requestBody)
                .headers(headers)
                .build();

        OkHttpClient client = HttpClientProvider.getClient();
        return client.newCall(request).execute();
    }

    /** As post, with [additionalHeaders] sent beside the client's own. */
    public final Response post(Object httpRequestBody, Map<String, String> additionalHeaders) throws IOException {
        byte[] requestBodyBytes = ObjectMapperFactory.getObjectMapper().writeValueAsBytes(httpRequestBody);
        // newBuilder copies the shared headers, so the client's own headers stay unchanged. set
        // replaces any header of the same name, so passing Accept overrides the default. A null
        // map throws NullPointerException.
        Headers.Builder allHeaders = headers.newBuilder();
        for (Map.Entry<String, String> header : additionalHeaders.entrySet())
            allHeaders.set(header.getKey(), header.getValue());
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(mediaType, requestBodyBytes))
                .headers(allHeaders.build())
                .build();
        return HttpClientProvider.getClient().newCall(request).execute();
    }

    /**
     * Sends already-encoded bytes as the body, skipping serialization.
     */
    public final Response postBytes(byte[] requestBodyBytes) throws IOException {
        RequestBody requestBody = RequestBody.create(mediaType, requestBodyBytes);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .headers(headers)
                .build();

        OkHttpClient client = HttpClientProvider.getClient();
        return client.newCall(request).execute();
    }

    /**
     * enqueue returns immediately; the response or a network failure reaches the callback on
     * OkHttp's own threads, while URL-building errors are thrown here.
     */
    public final void getAsync(Map<String, String> params, Callback callback) throws MalformedURLException, CharacterCodingException {
        Request request = new Request.Builder()
                .url(UrlBuilder.build(url, params))
                .get()
                .headers(headers)
                .build();

        OkHttpClient client = HttpClientProvider.getClient();
        client.newCall(request).enqueue(callback);
    }

    /**
     * A blocking GET with no query parameters passed to UrlBuilder.
     */
    public final Response get() throws IOException {
        Request request = new Request.Builder()
                .url(UrlBuilder.build(url, null))
                .get()
                .headers(headers)
                .build();

        OkHttpClient client = HttpClientProvider.getClient();
        return client.newCall(request).execute();
    }
}
