/*
 * A ResourceHolder that always reports the same fixed resource identifier, regardless of its
 * context.
 */
package o;

import android.content.Context;

public final class FixedResourceHolder extends ResourceHolder {
    public FixedResourceHolder(Context context) {
        super(context);
    }

    @Override
    public final int getResourceId() {
        return 2131165327;
    }
}
