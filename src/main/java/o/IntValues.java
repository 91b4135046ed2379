/*
 * Exposes two int values; the package-private constructor keeps subclasses inside this package.
 */
package o;

public abstract class IntValues {
    public abstract int firstValue();

    public abstract int secondValue();

    IntValues() {
    }
}
