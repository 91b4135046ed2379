/*
 * Operation that ignores its target and always yields null.
 */
package o;

public final class NullResult
implements Operation {
    @Override
    public final Object apply(Object target) {
        return null;
    }
}
