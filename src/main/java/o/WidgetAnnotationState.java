/*
 * Represents a widget annotation that reports AnnotationType.WIDGET and keeps one integer property
 * in the inherited properties field.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.internal.a0;
import com.pspdfkit.internal.k5;
import com.pspdfkit.internal.q1;

public class WidgetAnnotationState
extends AnnotationState {
    public WidgetAnnotationState(q1 data, boolean flag, String string) {
        super(data, flag);
        // With a null string, no a0 task is passed to AnnotationTasks.execute.
        if (string != null) {
            AnnotationTasks.execute(new a0(this, string));
        }
    }

    @Override
    public final AnnotationType getType() {
        return AnnotationType.WIDGET;
    }

    @Override
    public final void setPropertyValue(int value) {
        // The setter and the getter use the same key, 13, so the two must stay matched; the stored
        // value is the k5.d result, not the raw argument.
        this.properties.a(13, Integer.valueOf(k5.d(value)));
    }

    @Override
    public final int getPropertyValue() {
        return this.properties.a(13, 0).intValue();
    }
}
