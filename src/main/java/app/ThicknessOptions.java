/*
 * Thickness settings offer default, maximum and minimum getters, while the builder sets only the
 * default.
 */
package app;

public interface ThicknessOptions extends Options {

    float getDefaultThickness();

    float getMaxThickness();

    float getMinThickness();

    public interface Builder<T> extends Options.Builder<T> {
        /**
         * Returns the type parameter T that the implementing builder supplies.
         */
        T setDefaultThickness(float f);
    }
}
