/*
 * Given a FocusSpecifier, assigns the holder's target to its primary slot, with null as the third
 * argument. The target is read on each call.
 */
package o

class AltFocusSetter(
    private val exitRequester: FocusTargetHolder,
) : (FocusSpecifier) -> Unit {
    override fun invoke(specifier: FocusSpecifier) {
        FocusRequesterDebugInfo.assign(specifier.primarySlot, exitRequester.target, null)
    }
}
