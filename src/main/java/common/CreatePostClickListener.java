package common;

import android.view.View;

import com.prirero.android.models.actions.NavigationBarAction;

import o.DatadogUserInfoProvider;

/** The post button of a blocks nav: runs the nav's "feed-ui/create-post" action. */
public final class CreatePostClickListener implements View.OnClickListener {
    private final NavigationBarAction action;

    /** owner: the blocks view whose button it is. */
    public CreatePostClickListener(Object owner, NavigationBarAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        DatadogUserInfoProvider.appScriptsExecutor().executeAppScript(action);
    }
}
