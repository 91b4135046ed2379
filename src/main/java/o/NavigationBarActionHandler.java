package o;

import com.prirero.android.models.actions.NavigationBarAction;

/**
 * Runs a navigation bar action (o.NavigationBarActionClickListener hands it each click): the action's app script goes
 * to the app scripts executor, as the blocks nav's post button (common.CreatePostClickListener) does.
 */
final class NavigationBarActionHandler {
    private NavigationBarActionHandler() {
    }

    static void access$5400(NavigationBarAction action) {
        DatadogUserInfoProvider.appScriptsExecutor().executeAppScript(action);
    }
}
