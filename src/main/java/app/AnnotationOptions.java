package app;

/**
 * Common base of the annotation option interfaces (ColorOptions, LineEndOptions ...).
 */
public interface AnnotationOptions {
    interface Builder<T> {
    }
}
