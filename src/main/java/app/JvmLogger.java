package app;

/**
 * Logger writing to standard output, prefixed with the given tag.
 */
final class JvmLogger extends Logger {
    private final String tag;

    JvmLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String message) {
        System.out.println(this.tag + ": " + message);
    }
}
