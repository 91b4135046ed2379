package o;

/**
 * A position saved by a {@link SavedPositionHolder}, to restore later.
 */
public class SavedPosition {
}
