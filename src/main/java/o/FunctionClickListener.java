/*
 * Handles a click in one of two modes set by the constructor used. In one, it invokes a stored
 * callback. In the other, it tells the item's parent host about the clicked item, then builds each
 * label into a function and runs it against the owner fragment.
 */
package o;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.prirero.android.functions.PrireRoFunction;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FunctionClickListener implements View.OnClickListener {

    private Function0 action;
    private ItemHost.Item item;
    private List labels;
    private Fragment owner;

    public FunctionClickListener(Function0 action) {
        this.action = action;
    }

    public FunctionClickListener(ItemHost.Item item, List labels, Fragment owner) {
        this.item = item;
        this.labels = labels;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        // A non-null action means the one-argument constructor was used; the item fields are then
        // null, so returning here keeps them from being dereferenced.
        if (action != null) {
            // Invoked on every click with the view ignored.
            action.invoke();
            return;
        }
        // The item's parent must be an ItemHost; it is told of the click before any label runs,
        // and a ClassCastException there stops the whole click.
        ItemHost.Item clickedItem = item;
        List events = labels;
        Fragment fragment = owner;
        ((ItemHost)clickedItem.getParent()).handleClick(clickedItem);
        for (String event : (List<String>)events) {
            try
            {
                PrireRoFunction function = FunctionFactory.fromTarget(event).build();
                if (function != null) {
                    function.execute(fragment);
                }
            }
            catch (Exception e)
            {
                // Only the label text is logged, not the exception, and the loop continues with
                // the next label.
                Logger.error(LogTags.TAG, new StringBuilder().append("Unable to execute event: ").append(event).toString());
            }
        }

    }


}
