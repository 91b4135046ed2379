package o;

/**
 * Reports an outcome: either a success value or a failure cause.
 */
public interface ResultCallback<V> {
    void onFailure(Throwable throwable);

    void onSuccess(V value);
}
