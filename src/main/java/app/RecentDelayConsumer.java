/*
 * Consumer that ignores its argument and hands the stored RecentDelay to a static
 * RecentDelayHandler call.
 */
package app;

public final class RecentDelayConsumer implements ThrowingConsumer {
    private RecentDelay recentDelay;

    public RecentDelayConsumer(RecentDelay recentDelay) {
        this.recentDelay = recentDelay;
    }

    @Override
    public void accept(Object obj) throws Exception {
        RecentDelayHandler.access$5100(recentDelay);
    }
}
