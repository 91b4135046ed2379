/*
 * Color settings for an annotation: whether the custom color picker is on, which colors are
 * offered and the default color, plus a builder setter for that default.
 */
package app;

import java.util.List;

public interface ColorOptions extends AnnotationOptions {
    boolean customColorPickerEnabled();

    List<Integer> getAvailableColors();

    int getDefaultColor();

    public interface Builder<T> extends AnnotationOptions.Builder<T> {
        T setDefaultColor(int i);
    }
}
