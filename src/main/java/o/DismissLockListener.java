/*
 * A starter that resets AppStartTimeProvider when run and ignores the activity passed in.
 */
package o;

import com.prirero.android.PrireRoActivity;

final class DismissLockListener implements MutatorReader.LoginView.Starter
{
    @Override
    public final void start(final PrireRoActivity prireRoActivity) {
        AppStartTimeProvider.reset();
    }
}
