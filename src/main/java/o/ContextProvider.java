/*
 * Abstract base that gives access to the application context in two ways. The static accessors
 * read ScheduledWriterCompanion.application, and getContext() lazily fetches a context from uf.e()
 * and caches it per instance.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.uf;

import java.util.function.Supplier;

public abstract class ContextProvider
implements ContextHolder {
    /** The application's context, for callers outside a component ({@code instance.get()}). */
    public static final Supplier<Context> instance = () -> ScheduledWriterCompanion.application;

    private Context context;

    /** The application's context. */
    public static Context applicationContext() {
        return ScheduledWriterCompanion.application;
    }

    public abstract Context write();

    public abstract canScrollVertically IconCompatParcelizer();

    public abstract String AudioAttributesCompatParcelizer();

    public abstract canScrollVertically RemoteActionCompatParcelizer();

    public final Context getContext() {
        // Only a non-null result is cached. If uf.e() returns null the call throws, and a later
        // call tries again.
        if (this.context == null) {
            this.context = uf.e();
            if (this.context == null) {
                throw new IllegalStateException("PSPDFKit has not been initialized yet!");
            }
        }
        return this.context;
    }

}
