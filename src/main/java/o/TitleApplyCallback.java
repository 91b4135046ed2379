/*
 * Callback that passes the stored value, with the object it receives cast to a viewer feature
 * listener, to ViewerFeatureDispatcher.dispatch.
 */
package o;

import com.pspdfkit.internal.je;

public final class TitleApplyCallback implements je.a {
    private int value;

    public TitleApplyCallback(ViewerDocument document, int value) {
        this.value = value;
    }

    @Override // com.pspdfkit.internal.je.a
    public final void apply(Object obj) {
        // obj must be a ViewerFeature.Listener, or the cast throws ClassCastException.
        ViewerFeatureDispatcher.dispatch(this.value, (ViewerFeature.Listener) obj);
    }
}
