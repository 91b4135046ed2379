/*
 * A lock-settings callback whose onDone does nothing, used when the result is not needed.
 */
package o;

import app.LockSettings;

final class NoOpLockCallback implements LockDataSource.Callback<LockSettings>
{
    @Override
    public final void onDone() {
    }
}
