package com.prirero.android.modules.feed

import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockData
import com.prirero.android.models.block.BlockInfo

/**
 * The "config" block of a feed's answer (BlockType.CONFIG): no content of its own, only the actions it embeds
 * for the screen (e.g. the "actions/compose-post" action of the feed's "write a post" row).
 */
class ConfigBlockInfo : BlockInfo<Any, List<NavigationBarAction>>() {
    override var embeddedBlockData: EmbeddedBlockData? = null

    class EmbeddedBlockData : BlockData<Any, List<NavigationBarAction>>()
}
