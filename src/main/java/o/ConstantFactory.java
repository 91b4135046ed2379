/*
 * Every create call returns the value given at construction and ignores the scope.
 */
package o;

public final class ConstantFactory implements ValueFactory {
    private Object value;

    public ConstantFactory(Object initialValue) {
        value = initialValue;
    }

    @Override
    public Object create(FactoryScope scope) {
        return value;
    }

}
