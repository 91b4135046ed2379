package o;

import shared.MediaUrlResolver;

/** An image's URL as the URL checker requests it: a relative path resolves against the current event's node. */
final class UrlResolver {
    private UrlResolver() {
    }

    static String resolve(String url) {
        return MediaUrlResolver.rewriteUrl(url);
    }
}
