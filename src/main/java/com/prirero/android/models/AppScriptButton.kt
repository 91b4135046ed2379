package com.prirero.android.models

import android.view.ViewGroup
import com.fasterxml.jackson.annotation.JsonProperty
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.modules.feed.toolbar.FooterToolbarText

/**
 * A button the server describes for a feed item: its label and icon, whether it is shown selected, its place among
 * the block's buttons (order), and the app script it runs (the button is that script: its path and params).
 */
class AppScriptButton(
    val label: String? = null,
    val iconUrl: String? = null,
    val isSelected: Boolean = false,
    val action: AppScriptInfo? = null,
    val order: Int = 0,
    @JsonProperty("path") path: String = "",
    params: Map<String, Any>? = null
) : AppScriptInfo(path, params) {

    /**
     * Adds the button's view (made by footerView) to container; a tap runs the button's script and tells listener
     * the result, for the block of blockInfo shown in viewHolder.
     */
    fun addAction(
        container: ViewGroup?,
        viewHolder: BlockCreator.BlockViewHolder,
        blockInfo: BlockInfo<*, *>?,
        listener: AppScriptButtonClickListener.OnResult?,
        footerView: FooterToolbarText?
    ) {
        val view = footerView?.createView(this) ?: return
        view.setOnClickListener(AppScriptButtonClickListener(this, viewHolder, blockInfo, listener))
        container?.addView(view)
    }
}
