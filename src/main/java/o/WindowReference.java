package o;

import android.text.Spanned;
import android.widget.TextView;

/**
 * Plugin contract with hooks for builders, node visits and text view rendering.
 */
public interface WindowReference
{
    void registerRead(final NodeVisitor.Builder builder);
    
    String translate(final String text);
    
    void apply(final TextView textView);
    
    void dispatch();
    
    void dispatch(final TextView textView, final Spanned spanned);
    
    void dispatch(final NodeVisitor visitor);
    
    void handle(final RenderConfig.Builder builder);
    
    void handle(final RenderTheme.Builder builder);
    
    void handle(final SpanRegistry.Builder builder);
    
    void attach(final Registrar registrar);
    
    /**
     * Callbacks accept any supertype of P, so one callback can serve several plugin classes.
     */
    public interface Registrar
    {
         <P extends WindowReference> void register(final Class<P> pluginClass, final Callback<? super P> callback);
    }
    
    public interface Callback<P extends WindowReference>
    {
        void invoke(final P plugin);
    }
}
