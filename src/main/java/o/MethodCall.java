/*
 * Operation that calls a named method with stored parameters on its target and yields null.
 */
package o;

public final class MethodCall
implements Operation {
    public final String name;
    public final Object[] params;

    public MethodCall(String name, Object[] params) {
        this.name = name;
        this.params = params;
    }

    @Override
    public final Object apply(Object target) {
        ((CallTarget)target).call(this.name, this.params);
        return null;
    }
}
