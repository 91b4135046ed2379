/*
 * Generic supplier interface whose get returns a value of type T.
 */
package o;

public interface Getter<T> {
    T get();
}
