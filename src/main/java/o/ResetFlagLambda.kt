package o

import kotlin.jvm.internal.Ref

// Define a lambda function to reset the flag
// We use lambda to update captured flag as BooleanRef
class ResetFlagLambda(private val flag: Ref.BooleanRef) : Function0<Unit> {
    /**
     * Clearing the shared flag makes needsRenewal return false.
     */
    override fun invoke() {
        flag.element = false
    }
}
