/*
 * Combines nine callback interfaces and ListenerFactory into one type, declaring nothing of its
 * own.
 */
package o;

public interface ResponseHandler extends FailureCallback, TimingCallback, HeadersCallback, TraceCallback, InterceptCallback, SecureConnectCallback, TraceAnnotationCallback, StartCallback, ConnectCallback, ListenerFactory
{
}
