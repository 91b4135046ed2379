package o;

import com.prirero.android.PrireRoActivity;

/**
 * When the lock dialog is dismissed, resets AppStartTimeProvider.
 */
final class DismissLockListener implements LockContract.View.DismissCallback
{
    @Override
    public final void onDismiss(final PrireRoActivity prireRoActivity) {
        AppStartTimeProvider.reset();
    }
}
