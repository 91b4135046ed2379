package o;

import java.net.MalformedURLException;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Builds a request URL: the base URL with the given parameters appended as query parameters
 * (encoded); no parameters leave the URL as it is.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String build(String url, Map<String, String> params) throws MalformedURLException {
        HttpUrl base = url == null ? null : HttpUrl.parse(url);
        if (base == null) {
            throw new MalformedURLException("Invalid URL: " + url);
        }
        if (params == null || params.isEmpty()) {
            return base.toString();
        }
        HttpUrl.Builder builder = base.newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build().toString();
    }
}
