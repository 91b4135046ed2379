/*
 * Pairs an integer index with a message, optionally built with String.format, and renders both as
 * index, colon, message.
 */
package o;

public final class IndexedMessage {
    private int index;
    private String message;

    @Override
    public final String toString() {
        // For index 3 and message "done" this yields "3: done".
        final StringBuilder append = new StringBuilder().append(this.index);
        append.append(": ");
        append.append(this.message);
        return append.toString();
    }

    IndexedMessage(final int index, final String message) {
        this.index = index;
        this.message = message;
    }

    IndexedMessage(final int n, final String s, final Object... array) {
        // A formatting error from String.format propagates before the index is assigned.
        this.message = String.format(s, array);
        this.index = n;
    }
}
