/*
 * Shows an alert dialog whose buttons, title and message come from the function's parameters.
 * Title and message are rendered as templates against empty render values. If the app lock is
 * active and startup is not in progress, the dialog is marked as before-start and shown only once
 * the lock is dismissed. Otherwise it is shown at once in the fragment's child fragment manager.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.prirero.android.fragments.AlertDialogFragment;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import core.AppLockManager;
import o.TemplateRenderer;

@SuppressWarnings("unchecked")
class AlertFunction extends PrireRoFunction {

    /**
     * Created on each execute call and kept so that a deferred show can still reach it.
     */
    private AlertDialogFragment alertDialogFragment;
    private AppLockManager appLockManager = AppLockManager.getInstance();

    @Override
    public void execute(final Fragment fragment) {
        Map<String, Object> map = getParameters();
        if (map == null) return;
        // Cast unchecked and passed through as-is, so a missing value reaches the dialog as null.
        List<Map<String, Object>> buttons = (List<Map<String, Object>>) map.get("buttons");
        String title = TemplateRenderer.render((String) map.get("title"), new RenderValues());
        String message = TemplateRenderer.render((String) map.get("message"), new RenderValues());

        if (map.isEmpty()) return;

        alertDialogFragment = new AlertDialogFragment();
        alertDialogFragment.setButtons(buttons);
        alertDialogFragment.setTitle(title);
        alertDialogFragment.setMessage(message);
        alertDialogFragment.setBeforeStart(getUri().beforeStart);
        alertDialogFragment.setParentNavFragment(fragment);

        showAlertAfterSetLockHasBeenDismissedIfNecessary(fragment.getChildFragmentManager());
    }

    private void showAlertAfterSetLockHasBeenDismissedIfNecessary(FragmentManager fragmentManager) {

        if (appLockManager.isLockActive() && !AppLockManager.isStartupInProgress()) {
            // set lock will be shown
            alertDialogFragment.setBeforeStart(true);
            // The fragment manager captured here is the one used when the unlock callback finally
            // shows the dialog.
            appLockManager.runWhenUnlocked(() -> showAlertDialogFragment(fragmentManager));
        } else {
            showAlertDialogFragment(fragmentManager);
        }
    }

    private void showAlertDialogFragment(FragmentManager fragmentManager) {
        // Shown under the tag alert_dialog.
        alertDialogFragment.show(fragmentManager, "alert_dialog");
    }
}
