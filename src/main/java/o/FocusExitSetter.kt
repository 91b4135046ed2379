/*
 * Assigns the FocusExitTarget given at construction directly to the specifier's primary slot,
 * passing null as the third argument.
 */
package o

class FocusExitSetter(
    private val exitRequester: FocusExitTarget,
) : (FocusSpecifier) -> Unit {
    override fun invoke(specifier: FocusSpecifier) {
        FocusRequesterDebugInfo.assign(specifier.primarySlot, exitRequester, null)
    }
}
