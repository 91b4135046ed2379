package o;

/**
 * An action that a {@link TelemetryHandler} is asked to run.
 */
public interface ExecutableAction {
}
