package o;

/**
 * An attribute known by its name, whose values are of type T.
 */
public class NamedAttribute<T> {
    public final String name;

    public NamedAttribute(String name) {
        this.name = name;
    }
}
