/*
 * A plugin-style contract for Markwon rendering. Implementations receive the builders for the
 * visitor, configuration, theme and span factories. They also get a String-to-String step and
 * TextView hooks, one of which is given the Spanned result. Through attach, a Registrar pairs a
 * WindowReference subclass with a Callback that receives an instance of that type.
 */
package o;

import android.text.Spanned;
import android.widget.TextView;

import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.MarkwonSpansFactory;
import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.core.MarkwonTheme;

public interface WindowReference
{
    void registerRead(final MarkwonVisitor.Builder builder);
    
    String translate(final String text);
    
    void apply(final TextView textView);
    
    void dispatch();
    
    void dispatch(final TextView textView, final Spanned spanned);
    
    void dispatch(final MarkwonVisitor visitor);
    
    void handle(final MarkwonConfiguration.Builder builder);
    
    void handle(final MarkwonTheme.Builder builder);
    
    void handle(final MarkwonSpansFactory.Builder builder);
    
    void attach(final Registrar registrar);
    
    public interface Registrar
    {
         <P extends WindowReference> void register(final Class<P> pluginClass, final Callback<? super P> callback);
    }
    
    public interface Callback<P extends WindowReference>
    {
        void invoke(final P plugin);
    }
}
