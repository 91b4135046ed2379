/*
 * Wraps the application context of the given context and carries a fixed set of collaborators
 * (registry, navigation state, saved-state handle, background executor, type-entry map, header
 * list and an index) that other code reads straight from its fields. The only state it builds
 * itself is the header/footer object, which is created from the Glide component on first request
 * and reused afterwards.
 */
package o;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.bumptech.glide.Registry;

import java.util.List;
import java.util.Map;

public final class AppContextWrapper extends ContextWrapper {
    /**
     * One static placeholder entry shared by every wrapper instance.
     */
    static final TypeEntry<?, ?> EMPTY = new EmptyTypeEntry<>();
    private final com.bumptech.glide.Glide.write glideComponent;
    private LoadStateHeaderFooter cachedHeaderFooter;
    final Map<Class<?>, TypeEntry<?, ?>> entries;
    final List<LoadStateHeader<Object>> headers;
    public final NavState navState;
    public final Registry registry;
    final SavedStateHandle savedStateHandle;
    public final BackgroundExecutor executor;
    public final int index;

    public AppContextWrapper(Context context,
            NavState navState,
            Registry registry,
            ObjectPool objectPool,
            com.bumptech.glide.Glide.write glideComponent,
            Map<Class<?>, TypeEntry<?, ?>> map,
            List<LoadStateHeader<Object>> list,
            SavedStateHandle savedStateHandle,
            BackgroundExecutor backgroundExecutor,
            int index)
    {
        // The base is the application context rather than the passed context, so a short-lived
        // context such as an Activity given by the caller is not held by this wrapper.
        super(context.getApplicationContext());
        this.navState = navState;
        this.registry = registry;
        this.glideComponent = glideComponent;
        this.headers = list;
        this.entries = map;
        this.savedStateHandle = savedStateHandle;
        this.executor = backgroundExecutor;
        this.index = index;
    }

    public final LoadStateHeaderFooter getLoadStateHeaderFooter() {
        synchronized (this) {
            // Locking on this makes concurrent first calls build the object only once; every later
            // call returns the same cached instance without asking the Glide component again.
            if (this.cachedHeaderFooter == null) {
                this.cachedHeaderFooter = this.glideComponent.AudioAttributesCompatParcelizer().RatingCompat();
            }
            return this.cachedHeaderFooter;
        }
    }

    /**
     * These overrides only call ContextWrapper, so they keep its behaviour unchanged.
     */
    @Override
    public final void attachBaseContext(Context baseContext) {
        super.attachBaseContext(baseContext);
    }

    @Override
    public final Context getApplicationContext() {
        return super.getApplicationContext();
    }

    @Override
    public final Context getBaseContext() {
        return super.getBaseContext();
    }

    @Override
    public final Resources getResources() {
        return super.getResources();
    }
}
