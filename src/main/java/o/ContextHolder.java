package o;

import android.content.Context;

/**
 * Something that holds a Context.
 */
public interface ContextHolder {
    Context getContext();
}
