package o;

/**
 * An operation applied to a target, yielding a result.
 */
public interface Operation {
    Object apply(Object target);
}
