/*
 * A mutable int that starts at zero and can be changed through a shared reference.
 */
package o;

public final class IntHolder {
    public int value = 0;
}
