/*
 * Notified after a scope is activated and after it is closed.
 */
package o;

public interface ScopeListener {
    void afterScopeActivated();

    void afterScopeClosed();
}
