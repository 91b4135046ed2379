package app;

/**
 * @param <T> The type of emissions that come from this source.
 */
public interface EmitterSource<T> {

    void subscribe(Emitter<T> emitter) throws Exception;
}
