package o;

/**
 * Callback that ignores completion; onUpdated does nothing.
 */
final class NoOpLockCallback implements LockSettings.Callback
{
    @Override
    public final void onUpdated() {
    }
}
