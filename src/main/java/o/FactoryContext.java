package o;

import android.content.Context;

/** What an o.ServiceFactory makes its service with: the host's context. */
public final class FactoryContext {
    public final Context hostContext;

    public FactoryContext(Context hostContext) {
        this.hostContext = hostContext;
    }
}
