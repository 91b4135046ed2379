package app;

/**
 * RetryAfterParser holding a wait time read from the response.
 */
final class SimpleRetryAfterParser extends RetryAfterParser {
    private final long waitMillis;

    SimpleRetryAfterParser(long waitMillis) {
        this.waitMillis = waitMillis;
    }

    @Override
    public long getWaitMillis() {
        return this.waitMillis;
    }
}
