package o;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class FunctionClickListener implements View.OnClickListener {

    private Function0 action;

    public FunctionClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View v) {

        // Invoked on every click with the view ignored; action must be non-null.
        action.invoke();

    }


}
