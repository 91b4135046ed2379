/*
 * Sealed base for results that each supply a drawable and a printer.
 */
package o

import android.graphics.drawable.Drawable
import android.util.Printer

public sealed class DrawableOutcome {
    public abstract fun drawable(): Drawable
    public abstract fun printer(): Printer
}
