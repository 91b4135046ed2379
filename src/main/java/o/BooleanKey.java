package o;

/**
 * Key for boolean values.
 */
public final class BooleanKey extends TypedKey<Boolean>
{
    /**
     * Creates new key with specified name.
     *
     * @param name name of the key
     */
    public BooleanKey(String name) {
        // The name goes to TypedKey unchanged; only the value type is fixed.
        super(name);
    }
}
