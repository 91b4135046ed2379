/*
 * Passes a view click to the callback of the item it was built with, handing that same item over
 * as the argument.
 */
package o;

import android.view.View;

public final class BackgroundEventTypesClickListener implements View.OnClickListener {
    private ClickableItem backgroundEventTypes;

    public BackgroundEventTypesClickListener(ClickableItem backgroundEventTypes) {
        this.backgroundEventTypes = backgroundEventTypes;
    }

    @Override
    public final void onClick(View view) {
        this.backgroundEventTypes.getCallback().onClicked(this.backgroundEventTypes);
    }
}
