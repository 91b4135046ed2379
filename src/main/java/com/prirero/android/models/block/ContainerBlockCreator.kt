package com.prirero.android.models.block

import android.view.ViewGroup
import com.prirero.android.utils.RenderValues
import o.TemplateRenderer

/**
 * A block that holds other blocks (a list's rows, a slider's pages): it builds a creator for each nested block, with
 * its view made in the container and the container's screen theme, set up and themed once its data is there.
 */
abstract class ContainerBlockCreator<C, H : BlockCreator.BlockViewHolder> : NewBlockCreator<C, H>() {

    /** The creators of the nested blocks, their views made in parent (not attached), ids from 1 in their order. */
    fun buildNestedBlockCreators(blocks: List<*>, parent: ViewGroup): List<BlockCreator<*, *, *>> =
        blocks.filterIsInstance<BlockInfo<*, *>>().mapIndexed { index, blockInfo ->
            val creator = blockInfo.newBlockCreator.createNewBlockView(parent, index + 1)
                .withNavThemeDirectives(navThemeDirectives)
            creator.loadLazyBlockData { creator.setupBlockView().themeBlockView() }
            creator
        }

    override fun setupBlockView(): BlockCreator<C, Any?, H> {
        setupActions()
        return this
    }

    /** Binds the block's own actions (none here). */
    open fun setupActions(): BlockCreator<*, *, *> = this

    /** The text with its template values rendered; none gives an empty text. */
    protected fun optionalRender(text: String?): String = if (text == null) "" else TemplateRenderer.execute(text, RenderValues())

    /** True when the block is laid out at the height of one row. */
    open fun isSingleHeightBlock(): Boolean = false
}
