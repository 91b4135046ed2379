/*
 * Interface for receiving pending actions and text, and for reporting whether it is active.
 */
package o;

public interface ActionSink {
    void addActions(PendingAction... actionList);
    void setText(String text);
    boolean isActive();
}
