/*
 * Wraps a callback as a modifier element that passes the coordinates from each global-positioning
 * notification straight to it. Equality and hash code depend only on the callback, so two
 * instances built around the same lambda compare equal. As a single element, all and foldIn apply
 * their function to this element exactly once, and then delegates chaining to ModifierCompanion.
 */
package o

internal class OnPositionedModifier(
    callback: (BoundsProvider) -> Unit,
    inspectorInfo: (Inspection.Info) -> Unit
) : InspectableElement(inspectorInfo), LayoutListener {
    private val callback: (BoundsProvider) -> Unit = callback

    override fun onGloballyPositioned(coordinates: BoundsProvider) {
        callback.invoke(coordinates)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OnPositionedModifier) {
            return false
        }
        return callback == other.callback
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun all(predicate: (BasicTextFieldLambda.Element) -> Boolean): Boolean {
        return predicate.invoke(this)
    }

    override fun <R> foldIn(initial: R, operation: (R, BasicTextFieldLambda.Element) -> R): R {
        return operation.invoke(initial, this)
    }

    override fun then(other: BasicTextFieldLambda): BasicTextFieldLambda {
        return ModifierCompanion.then(this, other)
    }
}
