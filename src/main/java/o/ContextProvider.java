package o;

import android.content.Context;

/**
 * Declares accessors only; subclasses decide every value returned.
 */
public abstract class ContextProvider {
    public abstract Context write();

    public abstract canScrollVertically IconCompatParcelizer();

    public abstract String AudioAttributesCompatParcelizer();

    public abstract canScrollVertically RemoteActionCompatParcelizer();

}
