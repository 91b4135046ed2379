/*
 * Immutable pairing of an integer mode with its name.
 */
package o;

public final class SelectionMode
{

    public SelectionMode(int i, String s)
    {
        mode = i;
        name = s;
    }

    public final int mode;
    public final String name;
}
