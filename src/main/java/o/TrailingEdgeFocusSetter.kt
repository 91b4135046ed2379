/*
 * A shared singleton that needs no holder. On each call, it assigns the specifier owner's
 * defaultTarget to the primary slot.
 */
package o

class TrailingEdgeFocusSetter private constructor() : (FocusSpecifier) -> Unit {
    override fun invoke(specifier: FocusSpecifier) {
        FocusRequesterDebugInfo.assign(
            specifier.primarySlot,
            specifier.owner.defaultTarget,
            null
        )
    }

    companion object {
        val instance = TrailingEdgeFocusSetter()
    }
}
