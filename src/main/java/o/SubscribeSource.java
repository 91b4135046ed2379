package o;

/**
 * A source that pushes its values to the emitter it is subscribed with.
 *
 * @param <T> the type of the emitted values
 */
public interface SubscribeSource<T> {
    /**
     * Declared to throw Exception so implementations need not wrap checked exceptions.
     */
    public void subscribe(SourceEmitter<T> emitter) throws Exception;
}
