package app;

/**
 * Scope whose click handling ActiveActionScopeClickListener triggers.
 */
public interface ActionScopeHandler {
    void handleClick();
}
