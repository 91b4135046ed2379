package o;

/**
 * Settings kept for one annotation type or tool; AnnotationSupportQuery hands them out typed.
 */
public interface AnnotationSettings {
}
