/*
 * Sends one HTTPS GET request and returns the status code and the body as UTF-8 text. The
 * constructor fixes the base URL and the parameters, and callers may fill the public headers map
 * before calling execute. execute appends the encoded query, checks NetworkPolicy, opens the
 * connection, applies the headers and reads the body through readStream. The stream and the
 * connection are released in a finally block, so this also happens when an exception is thrown.
 */
package o;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    public final Map<String, String> headers;
    private final String url;
    private final Map<String, String> params;

    /**
     * The parameter map is kept by reference, so changes made to it later show up in the next
     * execute. headers starts empty.
     */
    public HttpGetRequest(String str, Map<String, String> map) {
        this.url = str;
        this.params = map;
        this.headers = new HashMap<>();
    }

    public final HttpResponse execute() throws IOException {
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        int i = -1;
        String str = null;
        try {
            // Builds "key=value&key=value"; null values become empty strings.
            StringBuilder query = new StringBuilder();
            // Keys are appended as given and values are URL-encoded as UTF-8, in the map's iteration
            // order.
            Iterator<Map.Entry<String, String>> iterator = this.params.entrySet().iterator();
            if (iterator.hasNext()) {
                Map.Entry<String, String> first = iterator.next();
                query.append(first.getKey()).append("=").append(first.getValue() != null ? URLEncoder.encode(first.getValue(), "UTF-8") : "");
                while (iterator.hasNext()) {
                    Map.Entry<String, String> param = iterator.next();
                    query.append("&").append(param.getKey()).append("=").append(param.getValue() != null ? URLEncoder.encode(param.getValue(), "UTF-8") : "");
                }
            }
            String buildQuery = this.url;
            String queryString = query.toString();
            if (!queryString.isEmpty()) {
                // Example: base?a=1 with query b=2 becomes base?a=1&b=2. If the base already ends
                // with & no second separator is added, and a base without ? gets ? before the
                // query.
                if (buildQuery.contains("?")) {
                    buildQuery = buildQuery + (!buildQuery.endsWith("&") ? "&" + queryString : queryString);
                } else {
                    buildQuery = buildQuery + "?" + queryString;
                }
            }
            // This runs before any connection exists, so anything it throws leaves nothing to
            // clean up.
            NetworkPolicy.checkNetworkAccess();
            // The cast requires an https URL. Other schemes produce another connection type and a
            // ClassCastException.
            httpsURLConnection = (HttpsURLConnection) new URL(buildQuery).openConnection();
            // Both timeouts are 10 seconds, given in milliseconds. A stall past either one makes
            // execute throw.
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            httpsURLConnection.connect();
            i = httpsURLConnection.getResponseCode();
            // For status 400 and above getInputStream throws, so execute throws instead of
            // returning that code.
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                str = readStream(inputStream);
            }
            return new HttpResponse(i, str);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }

    /**
     * Reads the stream to its end in 8192-char chunks, decoding UTF-8. An empty stream yields "".
     * The caller closes the underlying stream.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        char[] cArr = new char[8192];
        StringBuilder sb = new StringBuilder();
        while (true) {
            int read = bufferedReader.read(cArr);
            if (read == -1) {
                return sb.toString();
            }
            // Only the first read characters of cArr are new on each pass.
            sb.append(cArr, 0, read);
        }
    }
}
