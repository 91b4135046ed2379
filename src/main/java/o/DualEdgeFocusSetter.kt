/*
 * Assigns the same holder target to both the primary and the secondary slot of the specifier,
 * primary first. The target is read afresh on each call, so later changes to the holder are picked
 * up.
 */
package o

class DualEdgeFocusSetter(
    private val exitRequester: FocusTargetHolder,
) : (FocusSpecifier) -> Unit {
    override fun invoke(specifier: FocusSpecifier) {
        FocusRequesterDebugInfo.assign(specifier.primarySlot, exitRequester.target, null)
        FocusRequesterDebugInfo.assign(specifier.secondarySlot, exitRequester.target, null)
    }
}
