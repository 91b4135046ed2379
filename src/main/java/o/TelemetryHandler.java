/*
 * One-method callback that receives an ExecutableAction and returns a boolean.
 */
package o;

public interface TelemetryHandler
{
    boolean onExecuteAction(final ExecutableAction action);
}
