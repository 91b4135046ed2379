/*
 * Sends a PUT or POST request described by the url, headers, method and body parameters on a
 * background task. A PUT body starting with @ names a local file whose contents are uploaded, and
 * any other body is sent as bytes. Other methods are logged and rejected by throwing. A status
 * code outside 200 to 399 is also thrown as an IOException, and onError only logs what it
 * receives, so the caller gets no result.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;



import java.io.File;
import java.io.IOException;
import java.util.Map;

import o.DatadogUserInfoProvider;
import o.BackgroundTask;
import o.ErrorLogger;
import o.JsonHttpClient;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

class HttpReqFunction extends PrireRoFunction {

    protected static final String TAG = HttpReqFunction.class.getSimpleName();

    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> params = getParameters();

        params.get("on");

        final String body = (String) params.get("body");
        Map<String, String> headers = (Map<String, String>) params.get("headers");
        // UrlLoader holds the url and header map that each JsonHttpClient below is built from.
        final UrlLoader urlLoader = new UrlLoader((String) params.get("url"), headers);
        // Compared case-insensitively below, so put and Put also select the PUT branch.
        final String method = (String) params.get("method");

        new BackgroundTask() {

            @Override
            public void doInBackground() throws Exception {

                int resultCode;

                if ("PUT".equalsIgnoreCase(method)) {

                    // A body such as @cache/doc.json uploads the file at cache/doc.json once the @
                    // is dropped. A null or empty body goes to the byte branch instead.
                    if (body != null && !body.isEmpty() && body.charAt(0) == '@') {
                        File file = new File(body.substring(1));

                        // Only the client's url and headers are used here; the request is built by
                        // hand and sent through the shared HTTP client.
                        JsonHttpClient jsonHttpClient = new JsonHttpClient(urlLoader.url, urlLoader.headers);

                        RequestBody requestBody = RequestBody.create(MediaType.parse("database/couchdb"), file);
                        Request request = new Request.Builder()
                                .url(jsonHttpClient.url)
                                .put(requestBody)
                                .headers(jsonHttpClient.headers)
                                .build();
                        Call call = DatadogUserInfoProvider.httpClient().newCall(request);

                        Response response = call.execute();
                        resultCode = response.code();
                        // Closing the response releases its connection, and only the status code
                        // is kept.
                        response.close();
                    } else {
                        // A null body becomes an empty payload, and getBytes here uses the
                        // platform default charset.
                        byte[] bytes = body != null ? body.getBytes() : new byte[0];
                        JsonHttpClient jsonHttpClient = new JsonHttpClient(urlLoader.url, urlLoader.headers);

                        RequestBody requestBody = RequestBody.create(jsonHttpClient.mediaType, bytes);
                        Request request = new Request.Builder()
                                .url(jsonHttpClient.url)
                                .put(requestBody)
                                .headers(jsonHttpClient.headers)
                                .build();
                        Call call = DatadogUserInfoProvider.httpClient().newCall(request);

                        Response response = call.execute();
                        resultCode = response.code();
                        response.close();
                    }

                } else if ("POST".equalsIgnoreCase(method)) {
                    // POST bodies are encoded as UTF-8, and a null body is sent as an empty one.
                    if (body != null) {
                        resultCode = new JsonHttpClient(
                                urlLoader.url, urlLoader.headers).postBytes(body.getBytes("UTF-8")).code();
                    } else {
                        resultCode = new JsonHttpClient(urlLoader.url, urlLoader.headers)
                                .postBytes(new byte[0]).code();
                    }
                } else {
                    String message = "Unimplemented httpreq op: " + params.get("method");
                    ErrorLogger.log(TAG, message);
                    throw new IllegalArgumentException(message);
                }

                // For example, 204 and 302 pass, while 404 and 500 throw so that the failure
                // reaches onError.
                if (resultCode < 200 || resultCode >= 400) {
                    throw new IOException("Request failed with code " + resultCode);
                }
            }

            @Override
            public void onError(Throwable error) {
                ErrorLogger.logException(TAG, "Failed with error", error);
            }
        }.execute();

    }
}
