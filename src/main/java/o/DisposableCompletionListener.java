/*
 * Declares a callback with a disposal query plus completion and error notifications.
 */
package o;

public interface DisposableCompletionListener {
    boolean isDisposed();
    
    void onComplete();
    
    void onError(Throwable error);
}
