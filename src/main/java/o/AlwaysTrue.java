/*
 * Maps every input, including null, to Boolean.TRUE.
 */
package o;

public final class AlwaysTrue implements ValueMapper{

    @Override
    public final Object map(Object input) {
        return Boolean.TRUE;
    }
}
