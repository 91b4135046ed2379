package o;

import io.reactivex.ObservableEmitter;

/**
 * RxJava's emitter, as handed to a {@link SubscribeSource}.
 */
public interface SourceEmitter<T> extends ObservableEmitter<T> {
}
