/*
 * Immutable value holding how long to wait before the next log request, with value-based equality.
 */
package o;

final class LogResponse extends AbstractLogResponse {
    private final long nextRequestWaitMillis;

    LogResponse(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override // o.AbstractLogResponse
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LogResponse{nextRequestWaitMillis=");
        sb.append(this.nextRequestWaitMillis);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Only the wait time is compared, so a different AbstractLogResponse subclass holding the
        // same value counts as equal.
        if (!(obj instanceof AbstractLogResponse)) {
            return false;
        }
        if (this.nextRequestWaitMillis == ((AbstractLogResponse) obj).getNextRequestWaitMillis()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long millis = this.nextRequestWaitMillis;
        // Folds the long's high and low halves using Long.hashCode's formula, then XORs the result
        // with the constant 1000003.
        return 1000003 ^ ((int) (millis ^ (millis >>> 32)));
    }
}
