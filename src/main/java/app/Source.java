/*
 * Lets an Observer subscribe to receive values of type T.
 */
package app;

public interface Source<T> {
    void subscribe(Observer<? super T> observer);
}
