package app;

/** When a delay last happened (app.RecentDelayConsumer marks it through app.RecentDelayHandler). */
public final class RecentDelay {
    long lastMillis;
}
