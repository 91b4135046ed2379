package o;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The plain view the app's own view classes extend. */
public class BaseView extends View {
    public BaseView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
