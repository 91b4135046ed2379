/*
 * Forwards a click on an outline list item to the outline element listener held by the adapter's
 * feature.
 */
package app;

import com.pspdfkit.internal.di;

public final class OutlineAdapterClickListener implements di.b
{
    private SdkFeature.OutlineAdapter adapter;
    
    public OutlineAdapterClickListener(final SdkFeature.OutlineAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void a(final di di, final Object item) {
        final SdkFeature.OutlineAdapter adapter = this.adapter;
        // The item must be an OutlineElement; the listener is read at click time and, when null,
        // the click is dropped.
        final OutlineElement element = (OutlineElement)item;
        final SdkFeature.OutlineElementListener listener = adapter.feature.outlineElementListener;
        if (listener != null) {
            listener.onOutlineElementSelected(element);
        }
    }
}
