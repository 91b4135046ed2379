package app

/* The listener types that app.CombinedListener joins into one; they declare no members of their own. */

interface CallHandler {
    interface Listener
}

interface LookupListener

interface SecurityListener

interface TraceSettings {
    interface Listener
}

interface RequestInterceptor {
    interface Listener
}

interface CompletionListener

interface StartHandler {
    interface Listener
}
