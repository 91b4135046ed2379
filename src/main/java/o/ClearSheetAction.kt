/*
 * Implements ResetPolicy by clearing the target on apply and treating no two values as equivalent.
 */
package o

internal object ClearSheetAction : ResetPolicy {
    override fun apply(target: ResetPolicy.Target) {
        target.clear()
    }

    override fun equivalent(first: Any?, second: Any?): Boolean {
        return false
    }
}
