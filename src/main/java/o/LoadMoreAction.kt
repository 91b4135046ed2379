/*
 * A Block carrying a label and an optional script action. The public constructor gives each
 * instance a fresh random UUID id, so two otherwise identical actions are not equal.
 */
package o

import com.prirero.android.models.AppScriptInfo

import java.util.UUID

data class LoadMoreAction private constructor(
    val label: String,
    private val isLoading: Boolean = false,
    override val action: AppScriptInfo?,
    override val id: String
) : Block(id, action) {

    constructor(label: String, action: AppScriptInfo?) : this(label, action = action, id = UUID.randomUUID().toString())

    override fun scriptAction(): AppScriptInfo? = action

    override fun blockId(): String = id
}
