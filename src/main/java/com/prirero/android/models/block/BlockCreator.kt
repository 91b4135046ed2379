package com.prirero.android.models.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.cardblock.CardBlockCreator
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.block.common.HintEditTextBlockCreator
import com.prirero.android.modules.feed.CommentBlockCreator
import com.prirero.android.modules.feed.InlineBlockCreator
import com.prirero.android.modules.feed.TopicBlockCreator
import com.prirero.android.modules.meeting.MeetingBlockCreator
import com.prirero.android.utils.ReloadTriggers
import com.prirero.sisii16.R
import java.lang.reflect.ParameterizedType

/**
 * Builds the view of one block: inflates the block's layout into its view holder
 * (createNewBlockView), loads the block's data lazily and tells the listener (loadLazyBlockData),
 * binds it (setupBlockView) and themes it (themeBlockView). While registered, broadcasts named by
 * the block's reload triggers reach its reload receiver. C is the block content type, A the actions
 * type and H the view holder type; a subclass names its H, which is made from the inflated view.
 */
abstract class BlockCreator<C, A, H : BlockCreator.BlockViewHolder> {

    /** The inflated view of one block. */
    open class BlockViewHolder(val blockView: ViewGroup) {
        @JvmField
        val itemView: ViewGroup = blockView

        open fun getBlockTitleId(): Int = View.NO_ID
    }

    /** Told once the block's data is there to be shown. */
    fun interface BlockDataLoadedListener {
        fun onBlockDataLoaded()
    }

    @get:JvmName("viewHolderOrNull")
    lateinit var viewHolder: H

    var blockInfo: BlockInfo<C, *>? = null

    private var reloadReceiver: BaseAppReloadReceiver? = null

    /** The theme of the screen that shows the block (set by withNavThemeDirectives). */
    var navThemeDirectives: JsonNode = MissingNode.getInstance()

    /** The block's embedded data. */
    open val blockData: BlockData<C, A>?
        @Suppress("UNCHECKED_CAST")
        get() = blockInfo?.embeddedBlockData as BlockData<C, A>?

    /** The block's content (from its embedded data). */
    @Suppress("UNCHECKED_CAST")
    val blockContent: C
        get() = blockData?.content as C

    /**
     * The block's theme: the event theme's "list_row" entry, then its entry for the block's type, both from the
     * screen's theme, then the block's own theme (EventTheme.getBlock).
     */
    val blockDirectives: JsonNode
        get() = ThemeHelper.getInstance().eventTheme
            .getBlock(blockInfo?.blockType, navThemeDirectives, blockData?.blockTheme ?: MissingNode.getInstance())

    val id: String?
        get() = blockInfo?.id

    open val reloadTriggers: ReloadTriggers?
        get() = ReloadTriggers()

    fun getViewHolder(): H = viewHolder

    /** Inflates the layout of the block's type into parent (not attached) and gives it the id position. */
    open fun createNewBlockView(parent: ViewGroup, position: Int): BlockCreator<C, A, H> {
        val layout = LAYOUTS[blockInfo?.blockType] ?: R.layout.block_card
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false) as ViewGroup
        // The holder finds its views first: a layout's root may be one of them under its own id.
        viewHolder = newViewHolder(view)
        view.id = position
        return this
    }

    /** The layout of the block on a blocks nav. */
    val uiInfo: BlockInfo.UiInfo?
        get() = blockInfo?.uiInfo

    /** A block of more than a single height is that many times its single height (its view measured at its width). */
    fun adjustViewHeight(): BlockCreator<C, A, H> {
        val multiplier = uiInfo?.height?.heightMultiplier ?: 1
        if (multiplier > 1) {
            val view = viewHolder.blockView
            val widthSpec = if (view.width > 0) {
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY)
            } else {
                View.MeasureSpec.UNSPECIFIED
            }
            view.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)
            view.minimumHeight = view.measuredHeight * multiplier
        }
        return this
    }

    /** The creator shows [info] now (the same block, as the server sent it again). */
    @Suppress("UNCHECKED_CAST")
    fun withUpdatedBlockInfo(info: BlockInfo<*, *>): BlockCreator<C, A, H> {
        blockInfo = info as BlockInfo<C, *>
        return this
    }

    /** The block's view takes the id of its new position. */
    fun withNewViewId(id: Int): BlockCreator<C, A, H> {
        viewHolder.blockView.id = id
        return this
    }

    /** Themes the block's view again (the screen's theme changed). */
    fun reThemeBlockView(): BlockCreator<C, A, H> = themeBlockView()

    /** Keeps the theme of the screen that shows the block. */
    fun withNavThemeDirectives(nav: JsonNode): BlockCreator<C, A, H> {
        navThemeDirectives = nav
        return this
    }

    open fun setupBlockView(): BlockCreator<C, A, H> = this

    open fun themeBlockView(): BlockCreator<C, A, H> = this

    /** The block's data comes with its block info, so the listener is told at once. */
    open fun loadLazyBlockData(listener: BlockDataLoadedListener) {
        listener.onBlockDataLoaded()
    }

    /** Told when the block's view comes into sight. */
    open fun onBlockVisible() {
    }

    /** Told when the block's view goes out of sight. */
    open fun onBlockHidden() {
    }

    open fun getBlockReloadReceiver(): BaseAppReloadReceiver? = null

    open fun registerReloadTriggers(): BlockCreator<C, A, H> {
        unregisterFromChanges()
        val receiver = getBlockReloadReceiver() ?: return this
        reloadReceiver = receiver
        LocalBroadcastManager.getInstance(viewHolder.blockView.context)
            .registerReceiver(receiver, AppReloadFilter(reloadTriggers))
        return this
    }

    open fun unregisterFromChanges() {
        val receiver = reloadReceiver ?: return
        reloadReceiver = null
        LocalBroadcastManager.getInstance(viewHolder.blockView.context).unregisterReceiver(receiver)
    }

    fun isFromBlockInfo(other: BlockInfo<*, *>): Boolean = blockInfo?.id != null && blockInfo?.id == other.id

    @Suppress("UNCHECKED_CAST")
    private fun newViewHolder(view: ViewGroup): H {
        var type: Class<*>? = javaClass
        while (type != null) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                for (argument in generic.actualTypeArguments) {
                    val holder = (argument as? ParameterizedType)?.rawType ?: argument
                    if (holder is Class<*> && BlockViewHolder::class.java.isAssignableFrom(holder)) {
                        return holder.getConstructor(ViewGroup::class.java).newInstance(view) as H
                    }
                }
            }
            type = type.superclass
        }
        return BlockViewHolder(view) as H
    }

    companion object {
        private val LAYOUTS = mapOf(
            BlockType.CARD to R.layout.block_card,
            BlockType.MEETING to R.layout.block_meeting,
            BlockType.FEED_INLINE to R.layout.block_feed_inline,
            BlockType.FEED_COMMENT to R.layout.block_feed_comment,
            BlockType.FEED_TOPIC to R.layout.block_feed_topic,
            BlockType.LIST to R.layout.block_list,
            BlockType.LIST_ROW to R.layout.block_list_row,
            BlockType.SLIDER to R.layout.block_slider_content,
            BlockType.EDIT_TEXT to R.layout.block_hint_edit_text,
        )

        /** The creator class of each block type in the build. */
        private val CREATORS = mapOf<BlockType, Class<*>>(
            BlockType.CARD to CardBlockCreator::class.java,
            BlockType.SLIDER to SliderBlockCreator::class.java,
            BlockType.LIST to ListBlockCreator::class.java,
            BlockType.LIST_ROW to ListRowBlockCreator::class.java,
            BlockType.MEETING to MeetingBlockCreator::class.java,
            BlockType.FEED_INLINE to InlineBlockCreator::class.java,
            BlockType.FEED_TOPIC to TopicBlockCreator::class.java,
            BlockType.FEED_COMMENT to CommentBlockCreator::class.java,
            BlockType.EDIT_TEXT to HintEditTextBlockCreator::class.java,
        )

        /** The creators still out of the build, by class name (most compile only with the app's start). */
        private val CREATOR_NAMES = mapOf<BlockType, String>()

        /** A new creator for blockInfo, by its block type. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <C> forBlockInfo(blockInfo: BlockInfo<C, *>): BlockCreator<C, *, *> {
            val type = CREATORS[blockInfo.blockType] ?: CREATOR_NAMES[blockInfo.blockType]?.let { Class.forName(it) }
                ?: throw IllegalArgumentException("No block creator for block type " + blockInfo.blockType)
            val creator = type.getDeclaredConstructor().newInstance() as BlockCreator<C, *, *>
            creator.blockInfo = blockInfo
            return creator
        }
    }
}
