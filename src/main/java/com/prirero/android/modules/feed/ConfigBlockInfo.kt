package com.prirero.android.modules.feed

import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockInfo
import java.io.Serializable

/**
 * The "config" block of a feed's answer (BlockType.CONFIG): no content of its own, only the actions it embeds
 * for the screen (e.g. the "actions/compose-post" action of the feed's "write a post" row).
 */
class ConfigBlockInfo : BlockInfo<Any, Any>() {
    var embeddedBlockData: EmbeddedBlockData? = null

    class EmbeddedBlockData : Serializable {
        var actions: List<NavigationBarAction>? = null
    }
}
