package app;

/** An action run with a callback that can receive its string result (app.GlobalTriggerAction). */
public interface CallbackAction {
    void invoke(StringCallback callback);
}
