/*
 * Line-end settings for an annotation: the line end types offered for selection and a default pair
 * of line ends, with a builder setter for that pair.
 */
package app;

import com.pspdfkit.annotations.LineEndType;

import java.util.List;

public interface LineEndOptions extends AnnotationOptions {
    List<LineEndType> getAvailableLineEnds();

    ValuePair<LineEndType, LineEndType> getDefaultLineEnds();

    public interface Builder<T> extends AnnotationOptions.Builder<T> {
        T setDefaultLineEnds(ValuePair<LineEndType, LineEndType> lineEnds);
    }
}
