/*
 * Integer-valued named attribute, created from its name alone.
 */
package o;

public class ViewIdHexAttribute extends NamedAttribute<Integer> {
    public ViewIdHexAttribute(String name) {
        super(name);
    }
}
