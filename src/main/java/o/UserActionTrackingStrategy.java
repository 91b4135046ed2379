/*
 * Single-method contract for recording a user action.
 */
package o;

public interface UserActionTrackingStrategy {
    void track(UserAction action);
}
