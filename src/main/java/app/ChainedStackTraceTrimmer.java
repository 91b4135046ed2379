/*
 * Cuts stack traces longer than 1024 frames: each delegate is tried in turn, and if none gets the
 * trace short enough, the fallback keeps the first and last 512 frames.
 */
package app;

public final class ChainedStackTraceTrimmer implements StackTraceTrimmer {
    private final StackTraceTrimmer[] delegates;
    private final MiddleStackTraceTrimmer fallback;
    private final int maxLength;

    @Override // app.StackTraceTrimmer
    public final StackTraceElement[] trim(StackTraceElement[] stackTrace) {
        // Traces of 1024 or fewer frames are returned as the same array, and no delegate runs.
        if (stackTrace.length <= 1024) {
            return stackTrace;
        }
        StackTraceElement[] trimmed = stackTrace;
        // Each delegate is tried on the original trace until one result is short enough
        for (StackTraceTrimmer delegate : this.delegates) {
            if (trimmed.length <= 1024) {
                break;
            }
            trimmed = delegate.trim(stackTrace);
        }
        // With no delegates, or when no result fits, the last result is sent to the fallback.
        return trimmed.length > 1024 ? this.fallback.trim(trimmed) : trimmed;
    }

    public ChainedStackTraceTrimmer(StackTraceTrimmer... delegates) {
        this.maxLength = 1024;
        this.delegates = delegates;
        this.fallback = new MiddleStackTraceTrimmer(1024);
    }
}
