/*
 * Fires GlobalTrigger on each invoke; the given callback is ignored and never called.
 */
package app;

public final class GlobalTriggerAction implements CallbackAction {
    @Override
    public final void invoke(StringCallback callback) {
        GlobalTrigger.fire();
    }
}
