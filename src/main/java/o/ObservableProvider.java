/*
 * Contract for exposing values of type T as an RxJava Observable stream.
 */
package o;

import io.reactivex.Observable;

public interface ObservableProvider<T> {

    Observable<T> observe();
}
