package o;

/**
 * A model that a ModelStore clears before dropping it.
 */
public interface ClearableModel {
    void clear();
}
