package o;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Apart from pressed-state dispatch, behaves like LinearLayout; both constructors use the default
 * style.
 */
public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context) {
        this(context, null);
    }

    public CustomLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Does not pass the pressed state on to the child views.
     */
    @Override
    protected void dispatchSetPressed(boolean pressed) {
        // Do nothing.
    }
}
