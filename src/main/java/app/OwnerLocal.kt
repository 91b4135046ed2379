package app

import android.view.View

object OwnerLocal {
    private val localOwner: LocalKey<TreeOwner?> = LocalKeys.create { null }

    // Uses the provided owner, or looks it up from the current view when none is provided.
    @JvmStatic
    fun current(context: ComposeContext): TreeOwner? {
        // This group must be closed by endGroup on every path; both lookups finish before it.
        context.startGroup(-420916950)
        val owner = context.consume(localOwner) as TreeOwner?
        val result = owner ?: OwnerLookup.find(context.consume(ViewLocals.view()) as View)
        context.endGroup()
        return result
    }
}
