/*
 * Groups three slot objects, built by the public no-argument constructor, with a nested Colors
 * type that stores twelve Long colors and one Boolean. Each value sits in a holder from
 * ValueHolders.create under DefaultUpdatePolicy.instance. Colors is built once from plain values,
 * and every read goes back through a holder's currentValue(), cast to Long or Boolean. copy reads
 * the current values as defaults and builds a fresh Colors without writing to the original
 * holders. toString reads the holders the same way and formats each color with
 * ColorValue.describe.
 */
package o

import android.graphics.PathMeasure

/**
 * The primary constructor is private, so outside code can only create an instance through the
 * no-argument constructor below. The three fields are vals and keep the slots they were given for
 * the life of the instance.
 */
class ColorPalette private constructor(
    @JvmField val lightColors: PaletteSlot,
    @JvmField val darkColors: PathPaletteSlot,
    @JvmField val currentColors: PaletteSlot,
) {
    /**
     * Fills lightColors and currentColors with two separate DefaultPaletteSlot instances built
     * from a zero byte. darkColors gets a PathMeasureSlot over a new PathMeasure that has no path
     * set, so no slot object is shared between fields or between palettes.
     */
    constructor() : this(
        DefaultPaletteSlot(0.toByte()) as PaletteSlot,
        PathSlots.PathMeasureSlot(PathMeasure()) as PathPaletteSlot,
        DefaultPaletteSlot(0.toByte()) as PaletteSlot
    )

    /**
     * In the property initializers the constructor parameters shadow the same-named holder
     * properties, so each initializer wraps the incoming plain value. copy uses this.primary and
     * the like for the same reason. Kotlin evaluates a default only for an argument that is not
     * passed, so copy(primary = x) reads the other twelve holders' current values and builds a new
     * Colors that differs only in primary.
     */
    class Colors(
        primary: Long,
        primaryVariant: Long,
        secondary: Long,
        secondaryVariant: Long,
        background: Long,
        surface: Long,
        error: Long,
        onPrimary: Long,
        onSecondary: Long,
        onBackground: Long,
        onSurface: Long,
        onError: Long,
        isLight: Boolean
    ) {
        // Each value is wrapped in a holder created with the default update policy.
        @JvmField
        val primary: UninitializedBeaconClient =
            ValueHolders.create(ColorValue.of(primary), DefaultUpdatePolicy.instance!! as UpdatePolicy) as UninitializedBeaconClient

        // Fields are initialized top to bottom. If DefaultUpdatePolicy.instance is null, the !!
        // throws NullPointerException at primary and no later field is built. Every holder
        // returned by ValueHolders.create must also be an UninitializedBeaconClient, or the cast
        // throws ClassCastException.
        @JvmField
        val primaryVariant: UninitializedBeaconClient =
            ValueHolders.create(ColorValue.of(primaryVariant), DefaultUpdatePolicy.instance!! as UpdatePolicy) as UninitializedBeaconClient

        @JvmField
        val secondary: UninitializedBeaconClient =
            ValueHolders.create(ColorValue.of(secondary), DefaultUpdatePolicy.instance!! as UpdatePolicy) as UninitializedBeaconClient

        @JvmField
        val secondaryVariant: UninitializedBeaconClient =
            ValueHolders.create(ColorValue.of(secondaryVariant), DefaultUpdatePolicy.instance!! as UpdatePolicy) as UninitializedBeaconClient

        @JvmField
        val background: UninitializedBeaconClient =
            ValueHolders.create(ColorValue.of(background), DefaultUpdatePolicy.instance!! as UpdatePolicy) as UninitializedBeaconClient

        @JvmField
        val surface: UninitializedBeaconClient =
            ValueHolders.create(ColorValue.of(surface), DefaultUpdatePolicy.instance!! as UpdatePolicy) as UninitializedBeaconClient

        @JvmField
        val error: UninitializedBeaconClient =
            ValueHolders.create(ColorValue.of(error), DefaultUpdatePolicy.instance!! as UpdatePolicy) as UninitializedBeaconClient

        // Each on-color is stored independently of its base color, and nothing here relates
        // onPrimary to primary or checks one against the other.
        @JvmField
        val onPrimary: UninitializedBeaconClient =
            ValueHolders.create(ColorValue.of(onPrimary), DefaultUpdatePolicy.instance!! as UpdatePolicy) as UninitializedBeaconClient

        @JvmField
        val onSecondary: UninitializedBeaconClient =
            ValueHolders.create(ColorValue.of(onSecondary), DefaultUpdatePolicy.instance!! as UpdatePolicy) as UninitializedBeaconClient

        @JvmField
        val onBackground: UninitializedBeaconClient =
            ValueHolders.create(ColorValue.of(onBackground), DefaultUpdatePolicy.instance!! as UpdatePolicy) as UninitializedBeaconClient

        @JvmField
        val onSurface: UninitializedBeaconClient =
            ValueHolders.create(ColorValue.of(onSurface), DefaultUpdatePolicy.instance!! as UpdatePolicy) as UninitializedBeaconClient

        // onError is the last Long holder. The constructor, copy's parameters and toString all
        // list the fields in this same order, so a new field has to be added in all three places
        // to be built, copied and printed.
        @JvmField
        val onError: UninitializedBeaconClient =
            ValueHolders.create(ColorValue.of(onError), DefaultUpdatePolicy.instance!! as UpdatePolicy) as UninitializedBeaconClient

        // Unlike the color fields, this holder wraps the Boolean itself. Readers therefore cast
        // its current value to Boolean rather than to Long.
        @JvmField
        val isLight: UninitializedBeaconClient =
            ValueHolders.create(isLight, DefaultUpdatePolicy.instance!! as UpdatePolicy) as UninitializedBeaconClient

        /**
         * Returns a copy of this Colors, optionally overriding some of the values.
         */
        fun copy(
            primary: Long = (this.primary as ComponentLabelProvider).currentValue() as Long,
            primaryVariant: Long = (this.primaryVariant as ComponentLabelProvider).currentValue() as Long,
            secondary: Long = (this.secondary as ComponentLabelProvider).currentValue() as Long,
            secondaryVariant: Long = (this.secondaryVariant as ComponentLabelProvider).currentValue() as Long,
            background: Long = (this.background as ComponentLabelProvider).currentValue() as Long,
            surface: Long = (this.surface as ComponentLabelProvider).currentValue() as Long,
            error: Long = (this.error as ComponentLabelProvider).currentValue() as Long,
            onPrimary: Long = (this.onPrimary as ComponentLabelProvider).currentValue() as Long,
            onSecondary: Long = (this.onSecondary as ComponentLabelProvider).currentValue() as Long,
            onBackground: Long = (this.onBackground as ComponentLabelProvider).currentValue() as Long,
            onSurface: Long = (this.onSurface as ComponentLabelProvider).currentValue() as Long,
            onError: Long = (this.onError as ComponentLabelProvider).currentValue() as Long,
            isLight: Boolean = (this.isLight as ComponentLabelProvider).currentValue() as Boolean
        ) = Colors(
            primary = primary,
            primaryVariant = primaryVariant,
            secondary = secondary,
            secondaryVariant = secondaryVariant,
            background = background,
            surface = surface,
            error = error,
            onPrimary = onPrimary,
            onSecondary = onSecondary,
            onBackground = onBackground,
            onSurface = onSurface,
            onError = onError,
            isLight = isLight
        )

        // Reads every holder at call time, so the text reflects the current values rather than
        // those passed at construction. The twelve colors go through ColorValue.describe, while
        // isLight is printed as the raw Boolean. For example, a Colors built with isLight = true
        // ends with isLight=true).
        override fun toString() =
            "Colors(" +
                    "primary=${ColorValue.describe((primary as ComponentLabelProvider).currentValue() as Long)}, " +
                    "primaryVariant=${ColorValue.describe((primaryVariant as ComponentLabelProvider).currentValue() as Long)}, " +
                    "secondary=${ColorValue.describe((secondary as ComponentLabelProvider).currentValue() as Long)}, " +
                    "secondaryVariant=" +
                    "${ColorValue.describe((secondaryVariant as ComponentLabelProvider).currentValue() as Long)}, " +
                    "background=${ColorValue.describe((background as ComponentLabelProvider).currentValue() as Long)}, " +
                    "surface=${ColorValue.describe((surface as ComponentLabelProvider).currentValue() as Long)}, " +
                    "error=${ColorValue.describe((error as ComponentLabelProvider).currentValue() as Long)}, " +
                    "onPrimary=${ColorValue.describe((onPrimary as ComponentLabelProvider).currentValue() as Long)}, " +
                    "onSecondary=${ColorValue.describe((onSecondary as ComponentLabelProvider).currentValue() as Long)}, " +
                    "onBackground=${ColorValue.describe((onBackground as ComponentLabelProvider).currentValue() as Long)}, " +
                    "onSurface=${ColorValue.describe((onSurface as ComponentLabelProvider).currentValue() as Long)}, " +
                    "onError=${ColorValue.describe((onError as ComponentLabelProvider).currentValue() as Long)}, " +
                    "isLight=${(isLight as ComponentLabelProvider).currentValue() as Boolean}" +
                    ")"
    }
}
