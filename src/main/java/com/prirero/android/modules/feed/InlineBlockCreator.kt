/*
 * Binds one inline feed item (avatar, name, time, message, image or video, linked text, footer
 * buttons) into its view holder and renders its nested inline blocks into a child layout.
 * setupBlockView drives the flow: it fills the views, stores the video fields that bindImage and
 * the click listener read, builds the footer, and finally builds the nested blocks. Nested blocks
 * reuse creators cached from the previous pass, matched by block info, so their views are
 * reattached rather than rebuilt. Footer buttons can be swapped in place when an app script
 * returns a new icon or label. A load-more button runs the load-previous app script and prepends
 * the returned blocks to the item's inline block list, with isLoading blocking repeat taps.
 */
package com.prirero.android.modules.feed

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import common.ActivityFinder
import o.DatadogUserInfoProvider as AppServices
import o.BlockColors as BlockThemeColors
import o.ErrorLogger
import o.ErrorReporter
import o.GesturesDetectorWrapper as ImageLoader
import shared.Avatars
import common.UrlHelper
import common.addWhiteLine
import common.applySelectableBackground

/**
 * Block creator for an [InlineContent]
 */
class InlineBlockCreator : BaseFeedBlockCreator<InlineContent, InlineBlockCreator.InlineBlockViewHolder>() {

    /**
     * Id handed to createNewBlockView for each newly created nested block; createInnerBlocks
     * resets it to 1, so ids count 1, 2, 3 in list order within a pass.
     */
    var viewId = 1
    /**
     * Child creators from the last pass that had nested blocks; each such pass replaces the whole
     * list. unregisterFromChanges also forwards to every entry.
     */
    private val cachedBlockCreators = mutableListOf<BlockCreator<*, *, *>?>()
    /**
     * Set when the load-more request starts; the click handler returns early while it is true. It
     * is cleared in the catch handler and after a non-null response.
     */
    internal var isLoading = false

    override fun setupBlockView(): InlineBlockCreator {
        super.setupBlockView()

        // Clears any drawable from an earlier bind, so an initials background or a failed load
        // does not sit under an old image.
        viewHolder.ivProfile.setImageDrawable(null)
        // if not top level, remove the left margin
        if (blockContent!!.level != TOP_LEVEL) {

            // Only nested items (level other than TOP_LEVEL, which is 1) lose the avatar's left
            // margin. The params are assigned back so the view picks up the change.
            val params = viewHolder.ivProfile.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = 0
            viewHolder.ivProfile.layoutParams = params

        }

        // URLs containing the default no-photo path show initials directly. Any other URL is
        // loaded, and initials are the fallback when loading fails.
        val imageUrl = blockContent!!.avatarUrl
        // default avatar: show the user's initials instead when enabled
        if (imageUrl.contains("icon.nophoto/file.png")) {
            showUserInitials()
        } else {
            ImageLoader.load(
                imageUrl,
                viewHolder.ivProfile,
                object : ImageLoader.ImageLoadListener() {
                    override fun onLoadingFailed(e: Exception?) {
                        showUserInitials()
                    }
                }
            )
        }

        viewHolder.tvName.text = blockContent!!.titleText
        viewHolder.tvTime.text = blockContent!!.time
        viewHolder.tvComment.text = blockContent!!.message

        // Must run before bindImage, which receives the videoUrlWithPath and videoId that
        // setVideoUri just stored on the holder.
        setupVideoView()

        FeedHelper.bindImage(
            blockContent!!.imageUrl,
            viewHolder.imageLayout,
            viewHolder.ivImage,
            blockContent!!.isVideoContent,
            viewHolder.videoUrlWithPath,
            viewHolder.videoId,
            blockContent!!.imageAspectRatio
        )

        // guard against IndexOutOfBoundsException while applying the links
        try {
            // Needs tvComment.text to be set first. An IndexOutOfBoundsException is logged rather
            // than thrown, so the footer and nested blocks are still bound.
            FeedHelper.linkifyText(
                viewHolder.tvComment, blockContent!!.links, actions!!.links
            )
        }catch(e : IndexOutOfBoundsException){
            ErrorLogger.logError(this::class.java.simpleName, "Error while applying feed links: ", e)
        }

        // set footer
        setupFooter(
            (blockInfo!!.embeddedBlockData as MultipleActionBlockData<*>).actions,
            viewHolder.llActions
        )

        //profile button as OnClickListener only if the feed profile action exists
        try {
            // The catch treats an IllegalArgumentException from this lookup as the profile action
            // being absent; no listener is attached in that case.
            val feedProfile = actions!!.feedProfile
            val feedProfileListener = AppScriptButtonClickListener(feedProfile)
            viewHolder.ivProfile.setOnClickListener(feedProfileListener)
            viewHolder.tvName.setOnClickListener(feedProfileListener)
        } catch (e: IllegalArgumentException) {
            // action does not exist
        }

        // Runs last, after the parent item's own views are bound.
        createInnerBlocks()

        return this
    }

    /**
     * Show user initials (title of the inline item) as the avatar icon. Used when the user has no avatar image
     * configured.
     */
    private fun showUserInitials() {
        // The initials drawable is set as the avatar background, not its image. Nothing happens
        // when titleText is null.
        blockContent?.titleText?.let {
            Avatars.initials(it).let { initials ->
                viewHolder.ivProfile.background = Avatars.avatarWithDefaultColor(initials)
            }
        }
    }

    /**
     * setVideoUri must come before setVideoListeners, which decides on the click listener from the
     * videoUrlWithPath it stores.
     */
    private fun setupVideoView() {
        setVideoUri()
        showPlayFullScreenVideoIcon()
        setVideoListeners()
    }

    private fun setVideoUri() {
        viewHolder?.let {
            // Both fields are reset first, so an item without a videoUrl never keeps an earlier
            // item's video.
            viewHolder.videoUrlWithPath = null
            viewHolder.videoId = null
            blockContent!!.videoUrl?.let {
                viewHolder.videoUrlWithPath = UrlHelper.getUrlWithPath(it)
                viewHolder.videoId = blockContent?.videoId
            }
        }
    }


    private fun showPlayFullScreenVideoIcon() {
        viewHolder?.let {
            // Visibility follows isVideoContent alone, not whether a video URL was resolved.
            if (blockContent!!.isVideoContent) {
                viewHolder.playFullScreenVideo.visibility = View.VISIBLE
            } else {
                viewHolder.playFullScreenVideo.visibility = View.GONE
            }
        }
    }

    private fun setVideoListeners() {
        viewHolder?.let {
            // Taps on the image open the player only when a video path exists; otherwise the tap
            // listener is removed.
            if (viewHolder.videoUrlWithPath != null) {
                viewHolder.imageLayout.setOnClickListener {
                    showExpandedVideoDialog()
                }
            } else {
                viewHolder.imageLayout.setOnClickListener(null)
            }
        }
    }

    private fun showExpandedVideoDialog() {

        viewHolder?.let {
            // Navigates to the player with a single video and no cover image. Nothing happens when
            // no activity or navController is found. The !! relies on the listener being
            // registered only while videoUrlWithPath is non-null.
            val activity = ActivityFinder.findPrireRoActivity(viewHolder.ivImage)
            activity?.navController?.let {
                with(PlayerFragment) {
                    it.navigate(
                        R.id.to_fragment_player,
                        createArguments(viewHolder.videoUrlWithPath!!, coverImageUrl = null, singleVideo = true),
                        null, null
                    )
                }
            }
        }
    }

    /**
     * Manage the view part of the footer
     */
    fun setupFooter(multipleBlockDataActions: MultipleActionBlockData<*>.Actions, actionContainer: ViewGroup) {

        // Called on bind and again from mBlockLeftActionListener, so the container goes through
        // cleanActionsContainer before the buttons are added again.
        val actionList = getFooterActionList(multipleBlockDataActions)
        showOrHideActionContainer(actionList, actionContainer)
        cleanActionsContainer(actionContainer)
        addLeftAppScriptActions(actionList, actionContainer)
    }


    fun addLeftAppScriptActions(leftActions: List<*>, actionsContainer: ViewGroup) {
        // One FooterToolbarAction is created per pass and shared by every button added in it.
        val footerToolbarAction = initFooterToolbarAction(actionsContainer.context)
        addAppScriptActions(leftActions, actionsContainer, footerToolbarAction)
    }

    fun initFooterToolbarAction(context: Context?): FooterToolbarAction {
        // The context must be non-null.
        return FooterToolbarAction(context!!)
    }

    fun addAppScriptActions(
        leftActions: List<*>, actionsContainer: ViewGroup?,
        footerToolbarAction: FooterToolbarAction
    ) {

        val actionListSize = leftActions.size
        for (order in 0 until actionListSize) {
            // Entries may already be AppScriptButton instances or raw data converted through
            // Jackson's convertValue.
            val action = (if (leftActions[order] is AppScriptButton) leftActions[order] else ObjectMapperFactory.getObjectMapper().convertValue(
                leftActions[order],
                AppScriptButton::class.java
            )) as AppScriptButton
            // The padding flags are set only before the first button. The same footerToolbarAction
            // object goes to every later button.
            if (order == 0) {
                footerToolbarAction.setRemoveLeftParentPadding(true)
                footerToolbarAction.setRemoveRightParentPadding(false)
            }
            // Passes mBlockLeftActionListener, so a script result can replace this button.
            action.addAction(
                actionsContainer,
                viewHolder,
                blockInfo,
                mBlockLeftActionListener,
                footerToolbarAction
            )
        }
    }

    private val mBlockLeftActionListener = object : AppScriptButtonClickListener.OnResult {
        override fun onSuccess(
            viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?,
            blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>
        ) {

            // Only results carrying an icon URL or a label update the footer; others are ignored.
            if (action?.iconUrl != null || action?.label != null) {
                // Matches by order. For example, a returned action with order 2 replaces the first
                // entry whose converted order is 2, and the loop stops there.
                val blockLeftButtons =
                    (blockInfo!! as AdjustableSizeBlockInfo).embeddedBlockData.actions.leftActions
                val inlineActions =
                    (this@InlineBlockCreator.blockInfo!!.embeddedBlockData as MultipleActionBlockData<*>).actions

                val leftButtonsSize = blockLeftButtons.size
                for (i in 0 until leftButtonsSize) {
                    if (ObjectMapperFactory.getObjectMapper().convertValue(
                            blockLeftButtons[i],
                            AppScriptButton::class.java
                        ).order == action.order
                    ) {
                        blockLeftButtons[i] = action
                        // The rebuild is posted to the item view, so it runs on the UI thread
                        // after this callback. It rebuilds from this creator's own block actions.
                        viewHolder?.itemView?.post {
                            setupFooter(inlineActions, (viewHolder as InlineBlockViewHolder).llActions)
                        }
                        break
                    }
                }
            }
        }

        // Failures leave the existing button unchanged.
        override fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {
            // Do Nothing
        }
    }

    protected override fun createInnerBlocks() {
        //create child views
        viewHolder.llInnerBlocks.removeAllViews()

        // The load-more button goes at the top of the child layout, above the nested blocks.
        if (canLoadMoreNestedBlocks()) addLoadMoreNestedBlocksButton()


        if (hasNestedBlocks()) {
            val updatedBlockCreatorList = mutableListOf<BlockCreator<*, *, *>>()
            viewId = 1

            val size = blockContent!!.inlineBlocks.size
            for (i in 0 until size) {
                // The separator before the first block is added only without a load-more button,
                // because that button adds its own separator below when blocks exist. With three
                // blocks and no button the order is line, B1, line, B2, line, B3.
                if (i == 0 && !canLoadMoreNestedBlocks()) {
                    viewHolder.llInnerBlocks.addWhiteLine("")
                }

                val blockInfo = blockContent!!.inlineBlocks[i]

                // Try to fetch an existing block from the cache
                var blockCreator = getCachedBlockCreator(blockInfo)
                // Marks creators built in this pass, which are the only ones that get the fade-in.
                val createBlock = blockCreator == null
                if (createBlock) {
                    // Create block creator
                    blockCreator = (blockInfo as InlineBlockInfo).newBlockCreator
                        .createNewBlockView(viewHolder.llInnerBlocks, viewId++)
                        .setupBlockView()
                        .themeBlockView()
                }

                blockCreator as BlockCreator<*, *, *>

                val blockView = blockCreator.viewHolder.blockView
                // add the view to the inner blocks layout if it is not attached yet
                if (blockView.parent == null) {
                    // removeAllViews has detached earlier children, so cached views are normally
                    // unattached here. Android's addView throws for a child that still has a
                    // parent.
                    viewHolder.llInnerBlocks.addView(blockView)
                }

                if (createBlock) {
                    // New blocks fade from alpha 0.1 to 1 over 400 ms.
                    val alpha = ObjectAnimator.ofFloat(blockView, "alpha", 0.1f, 1f)
                    alpha.duration = 400
                    alpha.start()
                }

                //add white space between blocks if not last
                if (i < size - 1) {
                    viewHolder.llInnerBlocks.addWhiteLine("")
                }

                updatedBlockCreatorList.add(blockCreator)
            }

            // Creators not matched in this pass drop out of the cache. When there are no nested
            // blocks the cache is left as it was.
            cachedBlockCreators.clear()
            cachedBlockCreators.addAll(updatedBlockCreatorList)
        }
    }

    /**
     * Linear search returning the first creator built from an equal block info, or null when none
     * matches.
     */
    fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): BlockCreator<*, *, *>? {
        for (cachedBlockCreator in cachedBlockCreators) {
            if (cachedBlockCreator!!.isFromBlockInfo(blockInfo!!)) {
                return cachedBlockCreator
            }
        }

        return null
    }

    override fun themeBlockView(): InlineBlockCreator {
        // Bolds the name and applies the FEED_INLINE "background" color; NullNode means no
        // per-block style data is supplied.
        viewHolder.tvName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        Themer.applyViewBackground(
            viewHolder.itemView,
            NullNode.instance,
            BlockThemeColors.colorsFor(BlockType.FEED_INLINE).get("background") as ContrastModeColor
        )
        return this
    }

    private fun hasNestedBlocks(): Boolean {
        return !blockContent!!.inlineBlocks.isEmpty()
    }

    private fun canLoadMoreNestedBlocks(): Boolean {
        // All three must hold: a load-previous action exists, and previousPage is non-null and
        // non-empty.
        return actions?.loadPrevious != null && blockContent!!.previousPage != null && blockContent!!.previousPage.size > 0
    }

    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        // Nested creators are unregistered along with this one.
        for (blockCreator in cachedBlockCreators) {
            blockCreator?.unregisterFromChanges()
        }
    }

    override fun onBlockVisible() {
        super.onBlockVisible()
    }

    override fun onBlockHidden() {
        super.onBlockHidden()
    }

    protected fun addLoadMoreNestedBlocksButton() {
        val loadMoreButton = TextView((viewHolder as InlineBlockViewHolder).itemView.context).run {
            // The button's text appearance comes from a style and it gets a selectable background.
            TextViewCompat.setTextAppearance(this, R.style.SocialFeed_InlineButton)
            applySelectableBackground()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER

            // 4 dp converted to pixels for the screen density, e.g. 8 px top and bottom at density
            // 2.
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics
            ).toInt()
            setPadding(0, padding, 0, padding)
            tag = VIEW_TAG_LOAD_MORE_INNER_BLOCKS
            text = actions?.loadPrevious?.label

            setOnClickListener {
                if (isLoading) {
                    return@setOnClickListener
                }
                isLoading = true

                // Shows the translated loading text, turns gray, and drops the selectable
                // background while the request runs.
                this.text = AppServices.translator().translate("general.loading_data")
                // gray
                this.setTextColor(0xFF969696.toInt())
                background = null

                // Runs in the app-wide scope, not tied to this view's lifetime.
                AppServices.appScope.launch {
                    val loadPreviousAction =
                        (blockInfo as AdjustableSizeBlockInfo).embeddedBlockData.actions.loadPrevious
                    // A cloned copy of the action's params gets the "page" entry and becomes the
                    // action's params.
                    loadPreviousAction.params = (loadPreviousAction as AppScriptInfo)
                        .cloneParams()
                        .apply {
                            put("page", blockContent!!.previousPage as Any)
                        }

                    // Takes the first emitted list of inline blocks. Errors are reported and clear
                    // isLoading, and an error or empty result returns without changes.
                    val response = AppServices.getAppScriptsExecutor()
                        .executeAppScriptFlow<List<InlineBlockInfo>>(loadPreviousAction)
                        .catch { e ->
                            ErrorReporter.report(e)
                            isLoading = false
                        }
                        .firstOrNull() ?: return@launch

                    isLoading = false
                    // Prepends the returned blocks to the data; this handler does not rebuild
                    // llInnerBlocks itself.
                    blockContent?.inlineBlocks?.addAll(0, response)
                }
            }
            this
        }

        // A separator always goes above the button, and one goes below it only when nested blocks
        // follow.
        viewHolder.llInnerBlocks.addWhiteLine("")
        viewHolder.llInnerBlocks.addView(loadMoreButton)

        if (!blockContent!!.inlineBlocks.isEmpty()) {
            viewHolder.llInnerBlocks.addWhiteLine("")
        }
    }

    /**
     * Resolves each child view once by id. videoUrlWithPath and videoId are mutable because
     * setVideoUri fills them on every bind.
     */
    class InlineBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        val ivProfile: ImageView = blockView.findViewById(R.id.ivProfile)
        val tvName: TextView = blockView.findViewById(R.id.tvName)
        override fun getBlockTitleId(): Int {
            return R.id.tvName
        }

        val tvTime: TextView = blockView.findViewById(R.id.tvTime)
        val tvComment: TextView = blockView.findViewById(R.id.tvComment)
        val ivImage: ImageView = blockView.findViewById(R.id.ivCommentImage)
        val llActions: LinearLayout = blockView.findViewById(R.id.llActions)
        val llInnerBlocks: LinearLayout = blockView.findViewById(R.id.llInnerBlocks)
        var videoUrlWithPath: String? = null
        val imageLayout: ViewGroup = blockView.findViewById(R.id.rlImage)
        var playFullScreenVideo: ImageView = blockView.findViewById(R.id.playFullScreenVideo)
        var videoId: String? = null
    }

    companion object {
        /**
         * Compared with the content's level; only level 1 keeps the avatar's left margin.
         */
        private const val TOP_LEVEL = 1

        private const val VIEW_TAG_LOAD_MORE_INNER_BLOCKS = "LoadMoreInnerBlocks"
    }
}
