package app;

/** Marks delays as recent; access$5100 is the accessor that app.RecentDelayConsumer calls. */
public final class RecentDelayHandler {
    private RecentDelayHandler() {
    }

    private static void markRecent(RecentDelay delay) {
        delay.lastMillis = System.currentTimeMillis();
    }

    static void access$5100(RecentDelay delay) {
        markRecent(delay);
    }
}
