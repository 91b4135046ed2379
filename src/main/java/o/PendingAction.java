package o;

/**
 * An action handed to an ActionSink, which runs it later.
 */
public interface PendingAction {
}
