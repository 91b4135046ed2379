/*
 * SystemFontFamily subclass whose only override is a fixed toString result.
 */
package o

internal class DefaultFontFamily : SystemFontFamily() {
    override fun toString() = "FontFamily.Default"
}
