/*
 * A frame layout holding one text view that previews the current annotation creation style. Color,
 * alpha, text size, fill color and font are read from the CreationController each time the style
 * is applied. bindController hands the controller's fragment and the shared matrix to qk.a,
 * restyles the text and registers as a creation-settings listener. Each later settings change
 * restyles again, and unbindController removes the listener. The inspector min and max heights are
 * 0, the suggested height is the measured height, and view state restoration is off.
 */
package o;

import android.content.Context;
import android.graphics.Matrix;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.pk;
import com.pspdfkit.internal.qk;
import com.pspdfkit.internal.uf;
import com.pspdfkit.internal.wp;

public final class AnnotationCreationStyleView extends FrameLayout implements InspectorPanelView, CreationModeSettings.ChangeListener
{
    private final CreationController controller;
    private final TextView textView;
    /**
     * Created in the constructor, passed to qk.a in bindController and read by wp.a whenever the
     * text size is applied.
     */
    private final Matrix matrix;
    
    /**
     * Reads every value fresh from the controller, so repeated calls leave the view matching the
     * latest settings. The size goes through wp.a with the matrix and is set with unit 0, which
     * TypedValue defines as pixels.
     */
    private void updateTextStyle() {
        this.textView.setTextColor(this.controller.getColor());
        this.textView.setAlpha(this.controller.getAlpha());
        final float textSize = wp.a(this.controller.getTextSize(), this.matrix);
        this.textView.setTextSize(0, textSize);
        this.textView.setBackgroundColor(this.controller.getFillColor());
        this.textView.setTypeface(this.controller.getFont().typeface);
    }
    
    @Override
    public final void bindController(final InspectorController inspectorController) {
        // qk.a receives the fragment and matrix before updateTextStyle passes that same matrix to
        // wp.a.
        qk.a(this.controller.getFragment(), this.matrix);
        this.updateTextStyle();
        this.controller.getAnnotationManager().addOnAnnotationCreationModeSettingsChangeListener(this);
    }
    
    @Override
    public final int getPropertyInspectorMinHeight() {
        return 0;
    }
    
    @Override
    public final int getPropertyInspectorMaxHeight() {
        return 0;
    }
    
    @Override
    public final int getSuggestedHeight() {
        return this.getMeasuredHeight();
    }
    
    @Override
    public final boolean isViewStateRestorationEnabled() {
        return false;
    }
    
    @Override
    public final View getView() {
        return this;
    }
    
    @Override
    public final void onAnnotationCreationModeSettingsChange(CreationController controller) {
        this.updateTextStyle();
    }
    
    @Override
    public final void onHidden() {
    }
    
    @Override
    public final void onShown() {
    }
    
    @Override
    public final void unbindController() {
        this.controller.getAnnotationManager().removeOnAnnotationCreationModeSettingsChangeListener(this);
    }
    
    public AnnotationCreationStyleView(final Context context, final CreationController controller) {
        super(context);
        this.matrix = new Matrix();
        ik.a(controller, "annotationCreationController");
        this.controller = controller;
        final pk dimensions = pk.a(context);
        final int b = dimensions.b();
        final int g = dimensions.g();
        // Padding is symmetric: dimensions.b() on the left and right, dimensions.g() on the top
        // and bottom.
        this.setPadding(b, g, b, g);
        (this.textView = new TextView(context)).setIncludeFontPadding(false);
        this.textView.setSingleLine(false);
        this.textView.setGravity(8388627);
        this.textView.setTypeface(((FontInfo)uf.t().a().RemoteActionCompatParcelizer()).typeface);
        this.textView.setHeight(dimensions.d());
        this.textView.setText(2132017726);
        // Width -1 and height -2 are the MATCH_PARENT and WRAP_CONTENT layout constants.
        this.addView(this.textView, -1, -2);
    }
}
