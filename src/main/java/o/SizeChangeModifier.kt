/*
 * Wraps a callback that hears about size changes. onRemeasured compares each new packed size with
 * the last one stored and invokes the callback with the boxed size only when they differ. Equality
 * and hash code depend only on the callback, and all, foldIn and then behave as for a single
 * element.
 */
package o

internal class SizeChangeModifier(
    onSizeChanged: (PackedSize) -> Unit,
    inspectorInfo: (Inspection.Info) -> Unit
) : InspectableElement(inspectorInfo), SheetSizeListener {
    private val onSizeChanged: (PackedSize) -> Unit = onSizeChanged

    /**
     * The first remeasure reports unless its packed size equals this initial value.
     */
    private var size: Long = PackedSize.fromPacked(-9223372034707292160L)

    override fun onRemeasured(newSize: Long) {
        if (!PackedSize.isSame(size, newSize)) {
            onSizeChanged.invoke(PackedSize.box(newSize))
            // Stored after the callback runs, so the previous size is still held while the
            // callback executes.
            size = newSize
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SizeChangeModifier) {
            return false
        }
        return onSizeChanged == other.onSizeChanged
    }

    override fun hashCode(): Int {
        return onSizeChanged.hashCode()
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
