/*
 * Joins seven listener interfaces into one type so a single object can serve all of them, adding
 * no members of its own.
 */
package app;

public interface CombinedListener extends CallHandler.Listener, LookupListener, SecurityListener, TraceSettings.Listener, RequestInterceptor.Listener, CompletionListener, StartHandler.Listener {
}
