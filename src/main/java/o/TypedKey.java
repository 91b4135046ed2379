package o;

/**
 * A named key whose values are of type T.
 */
public abstract class TypedKey<T> {
    public final String name;

    protected TypedKey(String name) {
        this.name = name;
    }
}
