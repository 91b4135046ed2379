/*
 * An annotation whose type is fixed once, at construction, to the value eg.a returns for the given
 * native type. The annotation data and attached flag go to AnnotationBase, and bounds changes are
 * ignored.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.eg;
import com.pspdfkit.internal.jni.NativeAnnotationType;
import com.pspdfkit.internal.q1;

public final class NativeAnnotationWrapper extends AnnotationBase
{
    private final AnnotationType annotationType;
    
    public NativeAnnotationWrapper(final NativeAnnotationType nativeAnnotationType, final q1 annotationData, final boolean attached) {
        super(annotationData, attached);
        this.annotationType = eg.a(nativeAnnotationType);
    }
    
    @Override
    public final AnnotationType getType() {
        return this.annotationType;
    }
    
    @Override
    public final void onBoundsChanged(final RectF oldBounds, final RectF newBounds) {
    }
}
