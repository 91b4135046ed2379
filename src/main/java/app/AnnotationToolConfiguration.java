/*
 * Describes an annotation tool's settings: which properties it supports, whether z-order can be
 * edited, whether defaults are forced, and a builder producing one.
 */
package app;

import com.pspdfkit.annotations.configuration.AnnotationProperty;

import java.util.EnumSet;

public interface AnnotationToolConfiguration {
    EnumSet<AnnotationProperty> getSupportedProperties();

    boolean isZIndexEditingEnabled();

    boolean getForceDefaults();

    interface Builder <T> {
        AnnotationToolConfiguration build();
    }
}
