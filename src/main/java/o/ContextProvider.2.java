package o;

import android.content.Context;

import com.pspdfkit.internal.uf;

public abstract class ContextProvider
implements ContextHolder {
    private Context context;

    /**
     * Caches the first non-null context and keeps throwing until one is available.
     */
    public final Context getContext() {
        if (this.context == null) {
            this.context = uf.e();
            if (this.context == null) {
                throw new IllegalStateException("PSPDFKit has not been initialized yet!");
            }
        }
        return this.context;
    }
}
