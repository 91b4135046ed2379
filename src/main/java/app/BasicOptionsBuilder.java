/*
 * Marker builder interface that adds nothing to the shared annotation option builder methods.
 */
package app;

public interface BasicOptionsBuilder<T> extends AnnotationOptions.Builder<T> {
}
