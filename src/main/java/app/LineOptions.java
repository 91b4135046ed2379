/*
 * Combines color, fill, stroke, opacity, preview, border and line-end options into one options
 * type for line annotations.
 */
package app;

public interface LineOptions extends ColorOptions, FillOptions, StrokeOptions, OpacityOptions, PreviewOptions, BorderOptions, LineEndOptions {

    /**
     * Each parent builder takes this Builder as its type argument, so chained setters return it up
     * to build().
     */
    interface Builder extends ColorOptions.Builder<Builder>, FillOptions.Builder<Builder>, StrokeOptionsBuilder<Builder>, OpacityOptions.Builder<Builder>, BasicOptionsBuilder<Builder>, BorderOptionsBuilder<Builder>, LineEndOptions.Builder<Builder> {
        LineOptions build();
    }
}
