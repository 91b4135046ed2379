package o;

/**
 * One action of the user that a {@link UserActionTrackingStrategy} tracks.
 */
public class UserAction {
}
