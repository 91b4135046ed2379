/*
 * Data class for a block's supplementary text, icon URL and optional action; the public
 * constructor supplies a random UUID string as id.
 */
package o

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

public data class Supplementary private constructor(
    val supplementaryText: String?,
    val supplementaryIconUrl: String?,
    override val action: AppScriptInfo?,
    override val id: String,
) : Block(
    id,
    action
) {
    // Creates the block with a random id.
    public constructor(
        supplementaryText: String?,
        supplementaryIconUrl: String?,
        action: AppScriptInfo?,
    ) : this(supplementaryText,supplementaryIconUrl,action, UUID.randomUUID().toString())

}
