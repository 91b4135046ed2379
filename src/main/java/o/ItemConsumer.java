/*
 * A generic callback that receives one item of type T.
 */
package o;

public interface ItemConsumer<T> {
    void accept(T t);
}
