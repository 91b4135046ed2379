/*
 * String-typed ValueHolder.
 */
package o;

public final class TextValue extends ValueHolder<String> {
    public TextValue(String str) {
        super(str);
    }
}
