package o;

import android.content.Context;

/** The outermost scope of a session's services: the host's application context they all share. */
public final class RootScope {
    public final Context context;

    public RootScope(Context hostContext) {
        this.context = hostContext.getApplicationContext() != null ? hostContext.getApplicationContext() : hostContext;
    }
}
