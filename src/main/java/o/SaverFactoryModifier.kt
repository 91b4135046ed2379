/*
 * A single modifier element that carries inspector info and a factory; folding or testing it
 * visits only this element itself.
 */
package o

class SaverFactoryModifier(
    inspectorInfo: Inspector.InspectorInfo.() -> Unit,
    val factory: (Modifier2, ComposerState, Int) -> Modifier2,
) : InspectorValueInfo(inspectorInfo), Modifier2.Element {
    /**
     * Being a leaf element, a fold applies the operation exactly once, to this.
     */
    override fun <R> foldIn(initial: R, operation: (R, Modifier2.Element) -> R): R =
        operation(initial, this)

    override fun any(predicate: (Modifier2.Element) -> Boolean): Boolean =
        predicate(this)
}
