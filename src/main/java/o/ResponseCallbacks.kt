package o

/*
 * The callback types that o.ResponseHandler joins into one; no file names a member of them.
 */

interface FailureCallback

interface TimingCallback

interface HeadersCallback

interface TraceCallback

interface InterceptCallback

interface SecureConnectCallback

interface TraceAnnotationCallback

interface StartCallback

interface ConnectCallback

interface ListenerFactory
