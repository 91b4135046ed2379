package o;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/** A stream of one-off events: each emitted event goes to the observers subscribed at that time. */
public final class EventStream<T> {
    private final PublishSubject<T> subject = PublishSubject.create();

    private EventStream() {
    }

    public static <T> EventStream<T> create() {
        return new EventStream<>();
    }

    public void emit(T event) {
        subject.onNext(event);
    }

    public Observable<T> events() {
        return subject;
    }
}
