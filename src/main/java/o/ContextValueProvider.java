/*
 * Contract for building a value from an Android Context while declaring the provider classes it
 * depends on.
 */
package o;

import android.content.Context;

import java.util.List;

public abstract interface ContextValueProvider<T> {

    List<Class<? extends ContextValueProvider<?>>> dependencies();

    T provide(Context context);
}
