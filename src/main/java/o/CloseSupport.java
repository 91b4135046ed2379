package o;

/** What a ResourceHandle runs as it closes. */
public final class CloseSupport {
    private CloseSupport() {
    }

    /** Holds the close action; the handle clears it once it has run. */
    public static final class Handler {
        public Runnable closeAction;
    }
}
