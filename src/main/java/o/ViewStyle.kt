/*
 * Holds an immutable set of optional colors and drawables for a view's states, built by copying
 * every field from a mutable Builder. The primary constructor and the Builder-only constructor are
 * private. Callers therefore use the public constructor that takes a Builder and a Byte, which
 * delegates to the Builder-only one. Any field left unset on the Builder stays null in the style.
 */
package o

import android.graphics.drawable.Drawable

public class ViewStyle
private constructor(
    public val textColor: Int?,
    public val backgroundColor: Int?,
    public val borderColor: Int?,
    public val accentColor: Int?,
    public val tintColor: Int?,
    public val background: Drawable?,
    public val pressedBackground: Drawable?,
    public val disabledBackground: Drawable?,
    public val focusedBackground: Drawable?,
    public val selectedBackground: Drawable?,
    public val icon: Drawable?,
    public val pressedIcon: Drawable?,
    public val disabledIcon: Drawable?,
    public val focusedIcon: Drawable?,
    public val selectedIcon: Drawable?
) {
    // Values are copied at construction, so reassigning Builder fields later does not change a
    // style that already exists.
    private constructor(builder: Builder) : this(
        builder.textColor,
        builder.backgroundColor,
        builder.borderColor,
        builder.accentColor,
        builder.tintColor,
        builder.background,
        builder.pressedBackground,
        builder.disabledBackground,
        builder.focusedBackground,
        builder.selectedBackground,
        builder.icon,
        builder.pressedIcon,
        builder.disabledIcon,
        builder.focusedIcon,
        builder.selectedIcon
    )

    public constructor(builder: Builder, flag: Byte) : this(builder)

    // A mutable holder whose fields all start as null; set only the ones needed, then pass it to
    // the public constructor.
    public class Builder {
        public var textColor: Int? = null

        public var backgroundColor: Int? = null

        public var borderColor: Int? = null

        public var accentColor: Int? = null

        public var tintColor: Int? = null

        // Background drawables for the default, pressed, disabled, focused and selected states;
        // the icon fields below follow the same pattern.
        public var background: Drawable? = null

        public var pressedBackground: Drawable? = null

        public var disabledBackground: Drawable? = null

        public var focusedBackground: Drawable? = null

        public var selectedBackground: Drawable? = null

        public var icon: Drawable? = null

        public var pressedIcon: Drawable? = null

        public var disabledIcon: Drawable? = null

        public var focusedIcon: Drawable? = null

        public var selectedIcon: Drawable? = null
    }
}
