package com.prirero.android.adapters.recyclerviews

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import o.ErrorLogger
import o.PlaybackControl
import java.util.IdentityHashMap

/**
 * The blocks of a blocks list screen (core.BlocksListNavView): one item per block info in [list]. Each block's view is
 * made by its own creator (BlockInfo.newBlockCreator) with the screen's theme, registered for its reload triggers, and
 * set up and themed once its data is loaded. A block whose view cannot be made is logged and left empty, so that the
 * other blocks still show (as BlocksFragmentView does).
 */
class BlocksListRecyclerAdapter(private val navThemeDirectives: JsonNode) :
    RecyclerView.Adapter<BlocksListRecyclerAdapter.BlockHolder>() {

    val list: MutableList<BlockInfo<*, *>> = ArrayList()

    // Each block has its own creator and view, so its view type is its own: a view is never bound to another block.
    // Never given again after release(): the RecyclerView keeps the holders of the blocks it showed by their types.
    private val viewTypes = IdentityHashMap<BlockInfo<*, *>, Int>()
    private var nextViewType = 0
    private val views = IdentityHashMap<BlockInfo<*, *>, View>()
    private val creators = ArrayList<BlockCreator<*, *, *>>()

    /** Shows these blocks instead of the ones shown. */
    fun setBlocks(blocks: List<BlockInfo<*, *>>) {
        release()
        list.clear()
        list.addAll(blocks)
        notifyDataSetChanged()
    }

    /** Adds a page of blocks after the ones shown. */
    fun addBlocks(blocks: List<BlockInfo<*, *>>) {
        val start = list.size
        list.addAll(blocks)
        notifyItemRangeInserted(start, blocks.size)
    }

    fun blockTypeAt(position: Int): BlockType? = list.getOrNull(position)?.blockType

    /** The view of the block at [position], once made. */
    fun blockViewAt(position: Int): View? = list.getOrNull(position)?.let { views[it] }

    override fun getItemCount(): Int = list.size

    override fun getItemViewType(position: Int): Int =
        viewTypes.getOrPut(list[position]) { nextViewType++ }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockHolder {
        val blockInfo = list.first { viewTypes[it] == viewType }
        val holder = try {
            val creator = blockInfo.newBlockCreator
                .createNewBlockView(parent, list.indexOf(blockInfo) + 1)
                .withNavThemeDirectives(navThemeDirectives)
                .registerReloadTriggers()
            creators.add(creator)
            creator.loadLazyBlockData { creator.setupBlockView().themeBlockView() }
            BlockHolder(creator.viewHolder.blockView, creator)
        } catch (e: Exception) {
            ErrorLogger.log(e, "Malformed block's data found for: " + blockInfo.id)
            BlockHolder(FrameLayout(parent.context), null)
        }
        views[blockInfo] = holder.itemView
        return holder
    }

    override fun onBindViewHolder(holder: BlockHolder, position: Int) {
    }

    override fun onViewAttachedToWindow(holder: BlockHolder) {
        holder.creator?.onBlockVisible()
    }

    override fun onViewDetachedFromWindow(holder: BlockHolder) {
        holder.creator?.onBlockHidden()
    }

    /** Unregisters the blocks shown from their reload triggers. */
    fun release() {
        for (creator in creators) {
            creator.unregisterFromChanges()
        }
        creators.clear()
        views.clear()
        viewTypes.clear()
    }

    /** A block in the list; a post's video plays through its creator's holder (app.AutoPlayController starts it). */
    class BlockHolder(view: View, val creator: BlockCreator<*, *, *>?) : RecyclerView.ViewHolder(view), PlaybackControl {
        private val playback get() = creator?.viewHolder as? PlaybackControl
        override val isPlayable get() = playback?.isPlayable == true
        override val isStopped get() = playback?.isStopped ?: true
        override fun start() { playback?.start() }
        override fun stop() { playback?.stop() }
    }
}
