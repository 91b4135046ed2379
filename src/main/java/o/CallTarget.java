package o;

/**
 * A target that a MethodCall invokes by name with its parameters.
 */
public interface CallTarget {
    void call(String name, Object[] params);
}
