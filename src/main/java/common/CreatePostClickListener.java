package common;

import android.view.View;

import com.prirero.android.models.AppScriptInfo;
import com.prirero.android.models.actions.NavigationBarAction;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.ui.views.BlocksFragmentView;

import java.util.Map;

import kotlin.Unit;
import o.DatadogUserInfoProvider;

/**
 * The post button of a blocks nav: runs the nav's "feed-ui/create-post" action with its params and, under "message",
 * what is written in the page's edit text block. The button is off until the script has run.
 */
public final class CreatePostClickListener implements View.OnClickListener {
    private final BlocksFragmentView owner;
    private final NavigationBarAction action;

    /** owner: the blocks view whose button it is. */
    public CreatePostClickListener(BlocksFragmentView owner, NavigationBarAction action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        AppScriptInfo post = AppScriptInfo.clone(action);
        Map<String, Object> params = post.cloneParams();
        for (BlockCreator<?, ?, ?> creator : owner.requireFragment().blockCreators) {
            if (creator instanceof HintEditTextBlockCreator) {
                params.put("message", ((HintEditTextBlockCreator) creator).getText());
            }
        }
        post.setParams(params);
        v.setEnabled(false);
        DatadogUserInfoProvider.appScriptsExecutor().executeAppScript(post, error -> {
            v.post(() -> BlocksFragmentView.reEnableView(v));
            return Unit.INSTANCE;
        });
    }
}
