/*
 * Lets an object be switched on or off and queried for that state.
 */
package o;

public interface Toggleable {

    void setEnabled(boolean enabled);

    boolean isEnabled();
}
