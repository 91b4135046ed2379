/*
 * Declares lookups of typed annotation settings, keyed by annotation type or by tool with an
 * optional variant, plus yes/no checks for whether a property or z-index editing is supported.
 */
package o;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.configuration.AnnotationProperty;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

public interface AnnotationSupportQuery {
    <T extends AnnotationSettings> T get(AnnotationType annotationType, Class<T> secondaryClass);

    <T extends AnnotationSettings> T get(AnnotationTool annotationTool, AnnotationToolVariant toolVariant, Class<T> secondaryClass);

    <T extends AnnotationSettings> T get(AnnotationTool annotationTool, Class<T> secondaryClass);

    boolean isAnnotationPropertySupported(AnnotationType annotationType, AnnotationProperty property);

    boolean isAnnotationPropertySupported(AnnotationTool annotationTool, AnnotationToolVariant toolVariant, AnnotationProperty property);

    boolean isZIndexEditingSupported(AnnotationType annotationType);
}
