package app;

/**
 * A process-wide trigger that app.GlobalTriggerAction fires; no file of the app listens to it, so firing it changes
 * nothing.
 */
public final class GlobalTrigger {
    private GlobalTrigger() {
    }

    public static void fire() {
    }
}
