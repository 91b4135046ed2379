package o;

/**
 * Checks that an image's URL answers before it is used, and holds a value beside it (empty until set). The listener
 * hears on the main thread whether the URL answered 200.
 */
public interface UrlChecker {
    void checkUrl(String imageUrl, ResultListener responseHandler);

    void setValue(String value);

    String getValue();

    boolean hasValue();

    interface ResultListener {
        void onSuccess();

        void onFailure();
    }
}
