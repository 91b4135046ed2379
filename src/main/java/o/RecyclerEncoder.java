package o;

/**
 * Encoder whose context is a {@link Recycler}.
 * @param <T>
 */
public interface RecyclerEncoder<T> extends Encoder<T, Recycler> {
}
