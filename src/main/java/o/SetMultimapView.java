package o;

/**
 * Adds no members of its own and only narrows the BaseMultimap type.
 */
public interface SetMultimapView<K, V> extends BaseMultimap<K, V> {
}
