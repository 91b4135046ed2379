/*
 * Binds a list_row block. setupBlockView and themeBlockView both read viewHolder, so
 * createNewBlockView must run first. That holder is a ListRowBlockViewHolder, which BlockCreator
 * builds by reflection through its single ViewGroup constructor; building it binds
 * BlockListRowBinding to the inflated layout. Setup hides each text or image whose rendered value
 * is empty.
 */
package com.prirero.android.models.block

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.prirero.android.databinding.BlockListRowBinding
import com.prirero.android.helpers.Themer
import com.prirero.android.utils.RenderValues
import common.UrlActionHandler
import o.GesturesDetectorWrapper as ImageLoader
import o.TemplateRenderer

/**
 * A row of a list block (block type list_row, layout block_list_row): its title, subtitle and right image from its
 * content (templates rendered), themed from the block's theme; a tap runs its actions (function urls).
 */
class ListRowBlockCreator : BlockCreator<ListRowContent, List<String>, ListRowBlockCreator.ListRowBlockViewHolder>() {

    override fun setupBlockView(): ListRowBlockCreator {
        val content = blockData?.content
        show(viewHolder.binding.blockTitle, content?.titleText)
        show(viewHolder.binding.blockSubtitle, content?.subtitleText)
        val image = render(content?.rightImageUri)
        viewHolder.binding.blockRightImage.visibility = if (image.isEmpty()) View.GONE else View.VISIBLE
        if (image.isNotEmpty()) ImageLoader.load(image, viewHolder.binding.blockRightImage)
        val actions = blockData?.actions.orEmpty()
        // Only rows with actions get a click listener. The listener runs the list read at setup
        // time, so a row given new block info needs setupBlockView again.
        if (actions.isNotEmpty()) {
            viewHolder.blockView.setOnClickListener { UrlActionHandler.handleUrls(actions) }
        }
        return this
    }

    override fun themeBlockView(): ListRowBlockCreator {
        Themer.applyTextStyle("title", viewHolder.binding.blockTitle, blockDirectives, null)
        Themer.applyTextStyle("subtitle", viewHolder.binding.blockSubtitle, blockDirectives, null)
        return this
    }

    /**
     * Null gives an empty text, so show and the image check treat a missing value like one that
     * renders empty.
     */
    private fun render(text: String?): String = if (text == null) "" else TemplateRenderer.execute(text, RenderValues())

    private fun show(view: TextView, text: String?) {
        view.text = render(text)
        view.visibility = if (view.text.isEmpty()) View.GONE else View.VISIBLE
    }

    class ListRowBlockViewHolder(blockView: ViewGroup) : BlockViewHolder(blockView) {
        val binding: BlockListRowBinding = BlockListRowBinding.bind(blockView)
    }
}
