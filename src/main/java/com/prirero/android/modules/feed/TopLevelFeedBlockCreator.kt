/*
 * Builds and refreshes the views of a top-level feed block from its TopLevelFeedContent:
 * supplementary text and icon, the title with its channel, body text with a show-more cut,
 * attachments, inline child blocks, footer, left, right and moderator action buttons, a contextual
 * popup menu and an inline video. setupBlockView fills the supplementary text, stops any video and
 * rebuilds the inline blocks, while subclasses call the other helpers for the remaining parts.
 * FeedViewHolder keeps the looked-up views and implements PlaybackControl, so an outside caller
 * decides when start and stop run, guided by isPlayable. Inline block creators are cached between
 * rebuilds and matched back through isFromBlockInfo. Action buttons are converted from raw list
 * entries with one shared ObjectMapper, and two static listeners patch the matching button in
 * place after its app script succeeds.
 */
package com.prirero.android.modules.feed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.FeedAttachment
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.FeedContextualMenu
import com.prirero.android.modules.feed.data.FeedContextualMenuAction
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.modules.feed.toolbar.FooterToolbarLabel
import com.prirero.android.modules.feed.toolbar.FooterToolbarText
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import o.ErrorReporter
import o.GesturesDetectorWrapper as ImageLoader
import common.Logger
import com.google.android.material.card.MaterialCardView
import o.PlaybackControl
import o.DatadogUserInfoProvider as ServiceLocator
import androidx.core.widget.TextViewCompat
import common.Repository as VideoPlayerRepository
import ui.VideoPlayerView
import common.UrlHelper as VideoUrlHelper
import common.addWhiteLine
import common.applySelectableBackground
import common.drawableToBitmap
import common.ViewExtensions
import kotlinx.coroutines.launch

/**
 * Generic over the content type C and the view holder H. contrastModeHelper defaults to the
 * instance from ServiceLocator. Whenever its appearance is not Default, text, label and attachment
 * colors come from it instead of from the block theme.
 */
abstract class TopLevelFeedBlockCreator<C : TopLevelFeedContent, H : TopLevelFeedBlockCreator.FeedViewHolder>(
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper()
) : BaseFeedBlockCreator<C, H>() {

    /**
     * Looks up every view by id once, in the constructor, so the inflated layout must contain all
     * of these ids; mainLayout is the only lookup typed as nullable. The video state lives here
     * because PlaybackControl is driven separately for each holder.
     */
    @Suppress("UNCHECKED_CAST")
    open class FeedViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView), PlaybackControl {
        /**
         * Set by stop and cleared by start, and reported through isStopped. It starts as false, so
         * a holder that has never been started is not reported as stopped.
         */
        private var stopped = false
        /**
         * Copied from the content by setVideoAutoPlay; it chooses the repeat mode that
         * setVideoPlayerRepeatMode sets on the shared player.
         */
        var isAutoPlayVideo: Boolean = false
        /**
         * A null or empty value means the block has no video: isPlayable then stays false and
         * start only hides the player view.
         */
        @JvmField
        var videoUrlWithPath: String? = null
        /**
         * Taken from the content together with the URL in setVideoUri.
         */
        @JvmField
        var videoId: String? = null
        @JvmField
        var mainLayout: ConstraintLayout? = blockView.findViewById(R.id.tvMainLayout)
        @JvmField
        val supplementaryText: TextView = blockView.findViewById(R.id.tvSupplementary)
        @JvmField
        val supplementaryImage: ImageView = blockView.findViewById(R.id.ivSupplementary)
        @JvmField
        var llFooterBlock: LinearLayout = blockView.findViewById(R.id.llFooterBlock)
        val footerBlockLineSeparatorView: View = blockView.findViewById(R.id.footerBlockLineSeparator)
        /**
         * Holds the left action buttons. Its parent must be a ConstraintLayout, because
         * applyBottomPadding casts the parent and expandLeftActionContainerLayout casts its layout
         * params.
         */
        @JvmField
        var mLeftActions: LinearLayout = blockView.findViewById(R.id.llLeftActions)

        @JvmField
        val llAttachments: LinearLayout = blockView.findViewById(R.id.llAttachments)
        @JvmField
        val llInnerBlocks: LinearLayout = blockView.findViewById(R.id.llInnerBlocks)
        @JvmField
        val moderatorFooter: LinearLayout = blockView.findViewById(R.id.llModeratorFooter)

        val moderatorBarBlockLineSeparatorView: View = blockView.findViewById(R.id.moderatorBarBlockLineSeparator)
        @JvmField
        val imageLayout: ViewGroup = blockView.findViewById(R.id.rlImage)
        @JvmField
        val imageView: ImageView = blockView.findViewById(R.id.ivImage)
        @JvmField
        val playerVideoView: VideoPlayerView = blockView.findViewById(R.id.pvVideo)
        @JvmField
        var mRightActions: LinearLayout = blockView.findViewById(R.id.llRightActions)

        /**
         * Compares the on-screen part of the player view with its full drawing area. For example,
         * a 1000x500 view whose visible rect is 1000x450 gives 450000 / 500000 = 0.9, which
         * passes, while 1000x400 gives 0.8, which fails. A detached holder (no parent), a
         * zero-area view or a view that is not visible at all keeps the ratio at 0.
         */
        override val isPlayable: Boolean get() {
            var isVideoPlayable = false
            if (videoUrlWithPath != null && videoUrlWithPath!!.isNotEmpty()) {
                var visiblePercentage = 0f
                if (itemView.parent != null) {
                    val rect = Rect()
                    playerVideoView.getDrawingRect(rect)
                    val totalArea = rect.width() * rect.height()
                    val globalRect = Rect()
                    val globalVisibleOffset = Point()
                    if (playerVideoView.getGlobalVisibleRect(
                            globalRect,
                            globalVisibleOffset
                        ) && totalArea > 0
                    ) {
                        visiblePercentage =
                            (globalRect.height() * globalRect.width()).toFloat() / totalArea
                    }
                }
                // the video counts as playable when at least 85% of it is on screen
                isVideoPlayable = visiblePercentage >= 0.85
            }
            return isVideoPlayable
        }

        /**
         * Binds the shared controller from VideoPlayerRepository to this view. It clears stopped,
         * sets the repeat mode, adds the tap listener, prepares the URL, asks the player to play
         * once ready and hides the thumbnail so that the video shows. Without a URL it only hides
         * the player view. With a URL but no repository or controller it throws
         * IllegalStateException, and setVideoPlayerRepeatMode already throws first in that case.
         */
        override fun start() {
            if (videoUrlWithPath != null && videoUrlWithPath!!.isNotEmpty()) {
                stopped = false
                setVideoPlayerRepeatMode()
                addListeners()

                val repository = VideoPlayerRepository.get()
                if (repository != null) {
                    val controller = repository.playerController
                    if (controller != null) {
                        controller.prepare(videoUrlWithPath!!)
                        controller.setPlayWhenReady(true)

                        playerVideoView.setController(controller)
                        hideThumbnail()
                        return
                    }
                }
                throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
            } else {
                ViewExtensions.gone(playerVideoView)
            }
        }

        override val isStopped: Boolean get() {
            return stopped
        }

        /**
         * A tap on the video opens the full player. start adds this listener and stop removes it.
         */
        fun addListeners() {
            playerVideoView.setOnClickListener { v -> showExpandedVideoDialog(v) }
        }

        /**
         * Reverses start: it marks the holder as stopped, shows the thumbnail over the video,
         * drops the tap listener and detaches the shared controller from this view.
         */
        override fun stop() {
            stopped = true
            showThumbnail()
            removeListeners()
            playerVideoView.setController(null)
        }

        fun removeListeners() {
            playerVideoView.setOnClickListener(null)
        }

        /**
         * The repeat mode follows isAutoPlayVideo. It throws the same IllegalStateException as
         * start when the repository or its controller is missing.
         */
        private fun setVideoPlayerRepeatMode() {
            val repository = VideoPlayerRepository.get()
            if (repository != null) {
                val controller = repository.playerController
                if (controller != null) {
                    controller.player.setRepeatMode(if (isAutoPlayVideo) 1 else 0)
                    return
                }
            }
            throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
        }

        /**
         * Stops inline playback first and then opens the player for the same URL. It does nothing
         * when no activity is found for the view.
         */
        private fun showExpandedVideoDialog(v: View) {
            val activity = ViewExtensions.findActivity(v)
            if (activity != null) {
                stop()
                FeedHelper.openPlayer(
                    activity,
                    null,
                    videoUrlWithPath!!
                )
            }
        }

        /**
         * imageView acts as the video thumbnail. It is hidden while the video plays and shown
         * again by stop.
         */
        private fun hideThumbnail() {
            ViewExtensions.hide(imageView)
        }

        private fun showThumbnail() {
            ViewExtensions.show(imageView)
        }

        companion object {

            private const val VIDEO_CONTROLLER_INDEFINITELY_TIMEOUT = -1
        }
    }

    /**
     * Set on the first tap of the load-previous button and checked so that later taps are ignored.
     * Nothing in this class sets it back to false.
     */
    internal var isLoading: Boolean = false
    /**
     * Counter for the ids given to new inline block views. createInnerBlocks resets it to 1 and
     * increments it once for each newly created block, but not for cached ones.
     */
    var viewId: Int = 1

    /**
     * Inline creators from the last rebuild. An entry is reused when a new block matches it
     * through isFromBlockInfo. The list is replaced as a whole at the end of each rebuild, and its
     * entries are unregistered together with this block.
     */
    protected var cachedBlockCreators: MutableList<InlineBlockCreator> = ArrayList()

    /**
     * Shows the supplementary text when it is non-empty, and makes it clickable only when a
     * supplementary action exists; otherwise it hides the text and turns clicks off. It then stops
     * the holder's video, which restores the thumbnail and detaches the controller, and finally
     * rebuilds the inline blocks.
     */
    override fun setupBlockView(): TopLevelFeedBlockCreator<C, H> {
        super.setupBlockView()

        val blockContent = blockContent as TopLevelFeedContent?
        val supplementaryText = blockContent?.supplementaryText
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the view.
        if (TextUtils.isEmpty(supplementaryText)) {
            viewHolder.supplementaryText.visibility = View.GONE
            viewHolder.supplementaryText.isClickable = false
        } else {
            viewHolder.supplementaryText.visibility = View.VISIBLE
            viewHolder.supplementaryText.text = (this.blockContent as TopLevelFeedContent?)?.supplementaryText
            val supplementaryAction = actions?.supplementary
            if (supplementaryAction != null) {
                viewHolder.supplementaryText.setOnClickListener(AppScriptButtonClickListener(supplementaryAction))
                viewHolder.supplementaryText.isClickable = true
            } else {
                viewHolder.supplementaryText.isClickable = false
            }
        }

        viewHolder.stop()

        createInnerBlocks()

        return this
    }

    /**
     * Returns itself without theming anything here; contrast-mode colors are applied inside the
     * individual setup helpers instead.
     */
    override fun themeBlockView(): TopLevelFeedBlockCreator<C, H> {
        return this
    }

    /**
     * Both steps only write holder fields, so playback itself begins later, when
     * PlaybackControl.start is called.
     */
    fun setupVideoView() {
        setVideoUri()
        setVideoAutoPlay()
    }

    /**
     * Tries textColor first and falls back to defaultColor. It returns null when ThemeHelper can
     * parse neither value.
     */
    fun parseColor(textColor: String?, defaultColor: String?): Int? {
        val helper = ThemeHelper.getInstance()
        var color = helper.parseColor(textColor)
        if (color == null) {
            color = helper.parseColor(defaultColor)
        }
        return color
    }

    /**
     * Writes titleText alone, or titleText, a space, the preposition, a space and the channel name
     * when the channel has a non-empty name. Every part is colored with the contrast-mode
     * foreground or with getTextTopicColor. Example: title "Team", preposition "in" and channel
     * "News" give "Team in News".
     */
    @Suppress("Deprecation")
    fun setupPaxNameAndFeedChannel(textView: TextView) {
        val blockContent = blockContent as TopLevelFeedContent?
        val paxName = blockContent?.titleText
        val mainTextColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.getColor(ContrastModeColor.Foreground1)
        } else {
            getTextTopicColor()
        }
        val paxNameSpannable = SpannableString(paxName)
        paxNameSpannable.setSpan(ForegroundColorSpan(mainTextColor), 0, paxName?.length ?: 0, 0)
        val feedChannel = blockContent?.feedChannel

        if (feedChannel != null && feedChannel.name.isNotEmpty()) {
            val prepositionSpannable = SpannableString(feedChannel.preposition)
            prepositionSpannable.setSpan(ForegroundColorSpan(mainTextColor), 0, feedChannel.preposition.length, 0)
            val channelNameSpannable = SpannableString(feedChannel.name)
            channelNameSpannable.setSpan(ForegroundColorSpan(mainTextColor), 0, feedChannel.name.length, 0)
            textView.text = TextUtils.concat(paxNameSpannable, " ", prepositionSpannable, " ", channelNameSpannable)
        } else {
            textView.text = paxNameSpannable
        }
    }

    /**
     * Open so that subclasses can decide differently. The default requires blockData to be
     * non-null and checks the theme JSON for the topic color key.
     */
    open fun hasTextColor(): Boolean {
        return blockData!!.blockTheme.has(THEME_TEXT_COLOR_TOPIC_KEY)
    }

    /**
     * Priority: the contrast-mode foreground first, then the theme's topic color, parsed with
     * DEFAULT_BLACK_TEXT_COLOR as the fallback, and finally the fixed color literal, used when the
     * key is absent or nothing parses.
     */
    fun getTextTopicColor(): Int {
        return if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.getColor(ContrastModeColor.Foreground1)
        } else if (hasTextColor()) {
            parseColor(
                blockData!!.blockTheme.get(THEME_TEXT_COLOR_TOPIC_KEY).asText(),
                DEFAULT_BLACK_TEXT_COLOR
            ) ?: 0xFF141414.toInt()
        } else {
            0xFF141414.toInt()
        }
    }

    /**
     * Stores the URL through VideoUrlHelper and shows the player only when videoUrl is non-null
     * and non-empty. A null or empty URL clears videoUrlWithPath and hides the player, which keeps
     * isPlayable false and makes start only hide the view.
     */
    private fun setVideoUri() {
        if (viewHolder == null) return

        val videoUrl = blockContent as TopLevelFeedContent?
        if (videoUrl?.videoUrl != null) {
            val feedContent = blockContent as TopLevelFeedContent?
            if (feedContent?.videoUrl != null && feedContent.videoUrl!!.isNotEmpty()) {
                viewHolder.videoUrlWithPath =
                    VideoUrlHelper.getUrlWithPath((blockContent as TopLevelFeedContent?)?.videoUrl ?: "")
                viewHolder.videoId = (blockContent as TopLevelFeedContent?)?.videoId
                viewHolder.playerVideoView.visibility = View.VISIBLE
            } else {
                viewHolder.videoUrlWithPath = null
                viewHolder.playerVideoView.visibility = View.GONE
            }
        } else {
            viewHolder.videoUrlWithPath = null
            viewHolder.playerVideoView.visibility = View.GONE
        }
    }

    /**
     * Missing content or a missing flag means no auto play.
     */
    private fun setVideoAutoPlay() {
        if (viewHolder == null) return
        viewHolder.isAutoPlayVideo =
            (blockContent as TopLevelFeedContent?)?.isAutoPlayVideo ?: false
    }

    /**
     * Needs both a loadPrevious action and a previousPage value. createInnerBlocks uses this both
     * to add the button and to skip the leading white line it would otherwise add.
     */
    private fun canLoadPrevious(): Boolean {
        return actions?.loadPrevious != null && (blockContent as TopLevelFeedContent?)?.previousPage != null
    }

    /**
     * Clears the container and rebuilds it from inlineBlocks, hiding it when there are none.
     * Layout order: the optional load-previous button between two white lines, then each block
     * followed by a white line except the last one; without the button, a white line comes before
     * the first block instead. Example with three blocks and no button: line, B1, line, B2, line,
     * B3. Each block reuses a matching cached creator; otherwise a new creator is created, set up,
     * themed and registered.
     */
    override fun createInnerBlocks() {
        viewHolder.llInnerBlocks.removeAllViews()
        val blocks = (blockContent as TopLevelFeedContent?)?.inlineBlocks
        // Returning here leaves cachedBlockCreators untouched, so those creators stay registered
        // and can be matched by a later rebuild.
        if (blockContent == null || blocks == null || blocks.isEmpty()) {
            viewHolder.llInnerBlocks.visibility = View.GONE
            return
        }

        viewHolder.llInnerBlocks.visibility = View.VISIBLE

        if (canLoadPrevious()) {
            addLoadPreviousButton(viewHolder.llInnerBlocks)
        }

        val newCachedList = ArrayList<InlineBlockCreator>()
        // Reset on every rebuild, so new views get ids 1, 2 and so on in build order, and blocks
        // taken from the cache consume no id.
        viewId = 1
        for (i in blocks.indices) {
            val blockInfo = blocks[i]

            if (i == 0 && !canLoadPrevious()) {
                viewHolder.llInnerBlocks.addWhiteLine("")
            }
            var blockCreator: InlineBlockCreator? = getCachedBlockCreator(blockInfo)
            if (blockCreator == null) {
                // The chained calls must end in an InlineBlockCreator, or the cast throws.
                blockCreator = blockInfo.newBlockCreator.createNewBlockView(
                    viewHolder.llInnerBlocks,
                    viewId++
                ).setupBlockView().themeBlockView().registerReloadTriggers()!! as InlineBlockCreator
            }

            val container: View = blockCreator!!.viewHolder.blockView

            // A cached creator's view may still sit in its old parent. A view can have only one
            // parent, and addView throws IllegalStateException for a view that already has one, so
            // it is detached first.
            if (container.parent != null) {
                try {
                    (container.parent as ViewGroup).removeView(container)
                } catch (ignored: ClassCastException) {
                }
            }

            viewHolder.llInnerBlocks.addView(container)

            if (i < blocks.size - 1) {
                viewHolder.llInnerBlocks.addWhiteLine("")
            }

            newCachedList.add(blockCreator)
        }

        // Only the creators used in this rebuild stay cached; the others are dropped from the list
        // here.
        cachedBlockCreators.clear()
        cachedBlockCreators.addAll(newCachedList)
    }

    /**
     * Also unregisters every cached inline creator, so the inline blocks stop listening together
     * with their parent.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        for (blockCreator in cachedBlockCreators) {
            blockCreator.unregisterFromChanges()
        }
    }

    /**
     * Returns the first cached creator that claims blockInfo. Because of the !!, blockInfo must be
     * non-null whenever the cache is non-empty.
     */
    private fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): InlineBlockCreator? {
        for (blockCreator in cachedBlockCreators) {
            if (blockCreator.isFromBlockInfo(blockInfo!!)) {
                return blockCreator
            }
        }
        return null
    }

    /**
     * Builds a full-width, centered text button labelled with the loadPrevious action label and
     * tagged with VIEW_TAG_LOAD_PREVIOUS_BLOCKS. Its 4dp vertical padding is converted to pixels
     * for the screen density: at density 2.0, 4dp becomes 8px. A tap shows the translated loading
     * text in a fixed color and removes the selectable background. It then runs
     * LoadPreviousPageAction on the application scope and rebuilds the inline blocks, which
     * removes this button and adds it back only if canLoadPrevious still holds.
     */
    private fun addLoadPreviousButton(parent: LinearLayout) {
        val loadPrevious = TextView(viewHolder.blockView.context)
        TextViewCompat.setTextAppearance(loadPrevious, R.style.SocialFeed_Description)
        loadPrevious.applySelectableBackground()
        loadPrevious.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        loadPrevious.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, loadPrevious.resources.displayMetrics).toInt()
        loadPrevious.setPadding(0, padding, 0, padding)
        loadPrevious.tag = VIEW_TAG_LOAD_PREVIOUS_BLOCKS
        loadPrevious.text = actions?.loadPrevious?.label
        loadPrevious.setOnClickListener {
            // prevents multiple requests
            if (isLoading) return@setOnClickListener
            isLoading = true
            loadPrevious.text = ServiceLocator.translator().translate("general.loading_data")
            loadPrevious.setTextColor(0xFF969696.toInt())
            loadPrevious.background = null

            // createInnerBlocks changes views, and Android views may only be touched on the main
            // thread, so this scope has to run the block there.
            ServiceLocator.applicationScope.launch {
                LoadPreviousPageAction(this@TopLevelFeedBlockCreator)()
                createInnerBlocks()
            }
        }

        // The white lines go into llInnerBlocks, while the button goes into parent. The only
        // caller passes llInnerBlocks as parent, so the lines surround the button.
        viewHolder.llInnerBlocks.addWhiteLine("")

        parent.addView(loadPrevious)

        viewHolder.llInnerBlocks.addWhiteLine("")
    }

    /**
     * Reads both dimension resources in pixels, truncated to Int, and returns the no-actions value
     * when actionsVisible is false.
     */
    fun getBottomPadding(actionsVisible: Boolean): Int {
        val paddingNormal =
            viewHolder.itemView.context.resources.getDimension(R.dimen.feed_content_bottom_padding_normal)
                .toInt()
        val paddingWhenNoActions =
            viewHolder.itemView.context.resources.getDimension(R.dimen.feed_content_padding_when_no_actions)
                .toInt()

        return if (!actionsVisible) paddingWhenNoActions else paddingNormal
    }

    /**
     * Hides both views for null or empty text. Otherwise it sets the full text as both text and
     * content description, then cuts it to ELLIPSIZE_MAX_CHARS characters plus "..." unless
     * showFullText is set or the text is short enough. A 250-character text shows its first 200
     * characters and "...", while a 200-character text shows unchanged. The show-more tap records
     * isShowFullText on the content, so a later bind can pass true, and redraws with the full
     * text, which hides the button.
     */
    fun placeText(
        textToShow: String?,
        textView: TextView,
        showMoreButton: TextView,
        bottomLayout: View?,
        showFullText: Boolean
    ) {
        if (textToShow == null || TextUtils.isEmpty(textToShow)) {
            textView.visibility = View.GONE
            showMoreButton.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = textToShow
            textView.contentDescription = textToShow
            if (!showFullText && textToShow.length > ELLIPSIZE_MAX_CHARS) {
                textView.text = textToShow.substring(0, ELLIPSIZE_MAX_CHARS) + "..."
                // Gives the button its own default link color as its text color.
                showMoreButton.setTextColor(showMoreButton.linkTextColors.defaultColor)
                showMoreButton.visibility = View.VISIBLE
                showMoreButton.setOnClickListener {
                    val feedContent = blockContent as TopLevelFeedContent?
                    if (feedContent == null) {
                        placeText(textToShow, textView, showMoreButton, bottomLayout, true)
                    } else {
                        feedContent.isShowFullText = true
                        placeText(textToShow, textView, showMoreButton, bottomLayout, true)
                    }
                }
            } else {
                showMoreButton.visibility = View.GONE
            }

            // Links are applied to whatever text is shown at this point. An
            // IndexOutOfBoundsException from linkifying is logged, and the text stays without
            // links.
            try {

                FeedHelper.linkifyText(
                    textView,
                    (blockContent as TopLevelFeedContent?)?.links,
                    actions?.links
                )
            } catch (e: IndexOutOfBoundsException) {
                Logger.error(javaClass.simpleName, "Error while applying feed links: ", e)
            }
        }
    }

    /**
     * Clears the old buttons, adds the footer-block actions styled with a FooterToolbarLabel and
     * then shows the footer block.
     */
    fun addFooterBlockActions(
        actions: List<*>,
        footerContainer: ViewGroup
    ) {
        // remove any previous actions from the view
        cleanActionsContainer(footerContainer)

        addFooterBlockAppScriptActions(initFooterToolbarLabel(footerContainer.context), actions, footerContainer)
        showFooterBlock()
    }

    /**
     * context must be non-null because of the !!. The label's text color is overridden only in
     * contrast mode; otherwise it keeps its own default.
     */
    fun initFooterToolbarLabel(context: Context?): FooterToolbarLabel {
        val footerToolbarText = FooterToolbarLabel(context!!)
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            footerToolbarText.setTextColor(
                contrastModeHelper.getColor(ContrastModeColor.Foreground1)
            )
        }
        return footerToolbarText
    }

    /**
     * Passes mBlockLeftActionListener, so a successful footer-block action is handled by the
     * left-action patching logic.
     */
    fun addFooterBlockAppScriptActions(
        footerToolbarText: FooterToolbarText?,
        actions: List<*>,
        footerContainer: ViewGroup?
    ) {
        addAppScriptActions(
            actions,
            footerContainer,
            mBlockLeftActionListener,
            footerToolbarText
        )
    }

    /**
     * Shows or hides the container from the list, clears the previous buttons and refills it with
     * buttons styled as FooterToolbarAction, using the left listener.
     */
    fun addLeftActions(actions: List<*>) {
        showOrHideActionContainer(actions, viewHolder.mLeftActions)

        // remove any previous actions from the view
        cleanActionsContainer(viewHolder.mLeftActions)

        val ctx: Context = viewHolder.mLeftActions.context
        val footerToolbarText = FooterToolbarAction(ctx)
        addLeftAppScriptActions(actions, viewHolder.mLeftActions, footerToolbarText)
    }

    /**
     * Mirrors addLeftActions for the right container, with mBlockRightActionListener.
     */
    fun addRightActions(actions: List<*>) {
        showOrHideActionContainer(actions, viewHolder.mRightActions)
        cleanActionsContainer(viewHolder.mRightActions)
        val ctx: Context = viewHolder.mRightActions.context
        val footerToolbarText = FooterToolbarAction(ctx)
        addRightAppScriptActions(actions, viewHolder.mRightActions, footerToolbarText)
    }

    fun addLeftAppScriptActions(
        actions: List<*>,
        actionsContainer: ViewGroup?,
        footerToolbarText: FooterToolbarText?
    ) {
        addAppScriptActions(
            actions,
            actionsContainer,
            mBlockLeftActionListener,
            footerToolbarText
        )
    }

    fun addRightAppScriptActions(
        actions: List<*>,
        actionsContainer: ViewGroup?,
        footerToolbarText: FooterToolbarText?
    ) {
        addAppScriptActions(
            actions,
            actionsContainer,
            mBlockRightActionListener,
            footerToolbarText
        )
    }

    /**
     * Returns without changes when isActionListEmpty reports an empty list. Otherwise each raw
     * entry is converted to AppScriptButton through the shared ObjectMapper and adds its own view
     * to the container, in list order. The static listeners rely on that order when they use an
     * index to find a child view.
     */
    fun addAppScriptActions(
        actions: List<*>,
        actionsContainer: ViewGroup?,
        actionListener: AppScriptButtonClickListener.OnResult?,
        footerToolbarText: FooterToolbarText?
    ) {
        if (isActionListEmpty(actions)) return

        for (i in actions.indices) {
            val actionObj = objectMapper.convertValue(actions[i], AppScriptButton::class.java)
            actionObj.addAction(
                actionsContainer,
                viewHolder,
                blockInfo,
                actionListener,
                footerToolbarText
            )
        }
    }

    /**
     * Clears any old click listener first, so a reused view does not keep a previous action. It
     * shows and loads the icon when the URL is non-empty, and enables clicks only when a
     * supplementary action exists.
     */
    fun setupSupplementaryImage(imageView: ImageView) {
        val supplementaryImageUrl = (blockContent as TopLevelFeedContent?)?.supplementaryIconUrl


        imageView.setOnClickListener(null)
        if (TextUtils.isEmpty(supplementaryImageUrl)) {
            imageView.visibility = View.GONE
            imageView.isClickable = false
        } else {
            imageView.visibility = View.VISIBLE
            loadImage(supplementaryImageUrl, imageView)

            val supplementaryAction = actions?.supplementary
            if (supplementaryAction != null) {
                imageView.setOnClickListener(AppScriptButtonClickListener(supplementaryAction))
                imageView.isClickable = true
            } else {
                imageView.isClickable = false
            }
        }
    }

    /**
     * Only shows and loads the icon; the menu itself is opened by showContextualMenu. The icon is
     * hidden when the menu or its icon URL is missing.
     */
    fun setupContextualMenu(contextualMenuIcon: ImageView, feedContextualMenu: FeedContextualMenu?) {

        if(feedContextualMenu == null) {
            contextualMenuIcon.visibility = View.GONE
            return
        }
        val contextualMenuIconUrl = feedContextualMenu.iconUrl

        if(TextUtils.isEmpty(contextualMenuIconUrl)) {
            contextualMenuIcon.visibility = View.GONE
            return
        }
        contextualMenuIcon.visibility = View.VISIBLE
        loadImage(contextualMenuIconUrl, contextualMenuIcon)
    }

    /**
     * Runs in this order: footer block, separator, then the action rows. All three read the same
     * feedToolbarActions.
     */
    fun setupFooter(blockData: MultipleActionBlockData<*>, footerContainer: ViewGroup) {
        setupFooterBlock(blockData.actions, footerContainer)
        showOrHideFooterLineSeparator(blockData.actions)
        setupFooterActions(blockData.actions)
    }

    /**
     * Uses the footer-block actions when hasBlockActions says they exist; otherwise it hides the
     * block.
     */
    fun setupFooterBlock(feedActions: MultipleActionBlockData<*>.Actions, footerContainer: ViewGroup) {
        val feedToolbarActions = feedActions.feedToolbarActions
        if (hasBlockActions(feedToolbarActions)) {
            addFooterBlockActions(feedToolbarActions.footerBlock, footerContainer)
        } else {
            hideFooterBlock()
        }
    }

    /**
     * The separator follows the footerActions check, not the footer-block check.
     */
    fun showOrHideFooterLineSeparator(feedActions: MultipleActionBlockData<*>.Actions) {
        val feedToolbarActions = feedActions.feedToolbarActions
        if (hasFooterActions(feedToolbarActions)) {
            showFooterBlockLineSeparator()
        } else {
            hideFooterBlockLineSeparator()
        }
    }

    /**
     * There are three cases. When footerActions are present, the left container is stretched to
     * full width and filled with them, and the right container is left as it is. When there are
     * only footer-block actions, no action row is touched. When there are neither, the normal left
     * and right actions are added.
     */
    fun setupFooterActions(feedActions: MultipleActionBlockData<*>.Actions) {
        val feedToolbarActions = feedActions.feedToolbarActions
        if (hasFooterActions(feedToolbarActions)) {
            expandLeftActionContainerLayout()
            addLeftActions(feedToolbarActions.footerActions)
        } else if (!hasBlockActions(feedToolbarActions)) {
            addLeftActions(feedActions.leftActions)
            addRightActions(feedActions.rightActions)
        }
    }

    /**
     * The cast requires the left container to sit in a ConstraintLayout. MATCH_PARENT and
     * WRAP_CONTENT are the shared ViewGroup.LayoutParams constants, so the LinearLayout names give
     * the same values.
     */
    fun expandLeftActionContainerLayout() {
        val params = viewHolder.mLeftActions.layoutParams as ConstraintLayout.LayoutParams
        params.width = LinearLayout.LayoutParams.MATCH_PARENT
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        viewHolder.mLeftActions.layoutParams = params
    }

    /**
     * An empty list hides the toolbar and its separator. Otherwise both are shown and the buttons
     * are replaced. Each button's success callback calls this again with the returned list, so the
     * whole toolbar is rebuilt after every moderator action.
     */
    fun setupModeratorToolbar(moderatorFooterLayout: ViewGroup, moderatorActions: List<AppScriptButton>) {
        if (moderatorActions.isEmpty()) {
            moderatorFooterLayout.visibility = View.GONE
            hideModeratorBlockLineSeparator()
            return
        }

        moderatorFooterLayout.visibility = View.VISIBLE
        showModeratorBlockLineSeparator()
        cleanActionsContainer(moderatorFooterLayout)
        addModeratorButtons(moderatorFooterLayout, moderatorActions)
    }

    fun showModeratorBlockLineSeparator() {
        viewHolder.moderatorBarBlockLineSeparatorView.visibility = View.VISIBLE
    }

    fun hideModeratorBlockLineSeparator() {
        viewHolder.moderatorBarBlockLineSeparatorView.visibility = View.GONE
    }

    /**
     * Buttons are added first without an image. Each icon is filled in asynchronously once its
     * drawable loads, and the lookup inside the callback targets that button's own view.
     */
    fun addModeratorButtons(moderatorFooterLayout: ViewGroup, moderatorActions: List<AppScriptButton>) {
        val context: Context = moderatorFooterLayout.context
        for (appScriptButton in moderatorActions) {

            val iconUrl = appScriptButton.iconUrl
            val moderatorButtonView = createModeratorButton(context, null, appScriptButton)
            moderatorFooterLayout.addView(moderatorButtonView)

            ImageLoader.loadDrawable(
                iconUrl,
                context,
                listener = object : ImageLoader.ImageLoadListener() {
                    override fun onLoadingComplete(resource: Drawable?) {
                        moderatorButtonView.findViewById<ImageView>(R.id.feedModeratorActionImage)
                            .setImageBitmap(resource.drawableToBitmap())
                    }
                })
        }
    }

    /**
     * Builds the view from the button's label and selected flag, then attaches the click handler
     * that runs its app script.
     */
    fun createModeratorButton(context: Context, image: Bitmap?, appScriptButton: AppScriptButton): ViewGroup {
        val moderatorButtonView = initModeratorButtonView(context, image, appScriptButton.label, appScriptButton.isSelected)
        initClickListenerForModeratorButton(moderatorButtonView, appScriptButton)
        return moderatorButtonView
    }

    /**
     * Inflated without a parent, then given LinearLayout params with width 0 and weight 1, so all
     * buttons share the toolbar width evenly; four buttons each get a quarter. Selected buttons
     * get a fixed background and label color, while unselected ones only get a different label
     * color.
     */
    fun initModeratorButtonView(context: Context, image: Bitmap?, label: String?, isSelected: Boolean): ViewGroup {
        val moderatorButtonView = LayoutInflater.from(context).inflate(R.layout.feed_moderator_toolbar_item, null) as ViewGroup
        val paramsAll = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        paramsAll.gravity = Gravity.CENTER
        paramsAll.weight = 1.0f
        moderatorButtonView.layoutParams = paramsAll

        val imageView = moderatorButtonView.findViewById<ImageView>(R.id.feedModeratorActionImage)
        val labelView = moderatorButtonView.findViewById<TextView>(R.id.feedModeratorActionLabel)
        labelView.text = label
        imageView.setImageBitmap(image)

        if (isSelected) {
            moderatorButtonView.isSelected = true
            moderatorButtonView.setBackgroundColor(0xFFF2F2F2.toInt())
            labelView.setTextColor(0xFF4B4B4B.toInt())
        } else {
            moderatorButtonView.isSelected = false
            labelView.setTextColor(0xFF878787.toInt())
        }

        return moderatorButtonView
    }

    /**
     * appScriptButton must be non-null because of the !!. On success the toolbar is rebuilt from
     * the returned actions; errors are ignored.
     */
    fun initClickListenerForModeratorButton(moderatorButtonView: ViewGroup, appScriptButton: AppScriptButton?) {
        val buttonClickListener = AppScriptButtonClickListener(
            appScriptButton!!,
            viewHolder,
            blockInfo,
            object : AppScriptButtonClickListener.OnResult {
                override fun onSuccess(
                    viewHolder: BlockCreator.BlockViewHolder?,
                    action: AppScriptButton?,
                    blockInfo: BlockInfo<*, *>?,
                    actions: List<AppScriptButton>
                ) {
                    setupModeratorToolbar(this@TopLevelFeedBlockCreator.viewHolder.moderatorFooter, actions)
                }

                override fun onError(
                    error: Throwable?,
                    viewHolder: BlockCreator.BlockViewHolder?,
                    blockContent: BlockInfo<*, *>?
                ) {
                }
            }
        )
        moderatorButtonView.setOnClickListener(buttonClickListener)
    }

    fun showFooterBlock() {
        viewHolder.llFooterBlock.visibility = View.VISIBLE
    }

    fun hideFooterBlock() {
        viewHolder.llFooterBlock.visibility = View.GONE
    }

    fun showFooterBlockLineSeparator() {
        viewHolder.footerBlockLineSeparatorView.visibility = View.VISIBLE
    }

    fun hideFooterBlockLineSeparator() {
        viewHolder.footerBlockLineSeparatorView.visibility = View.GONE
    }

    /**
     * Uses the no-actions padding when neither action row is visible or when inline blocks are
     * shown; otherwise it uses the normal padding. The padding goes on the parent of the left
     * actions. It reads current visibilities, so it belongs after the action rows and inline
     * blocks have been set up.
     */
    fun applyBottomPadding() {
        val leftActionsContainer = viewHolder.mLeftActions.parent as ConstraintLayout
        val noActionsVisible = viewHolder.mLeftActions.visibility != View.VISIBLE &&
            viewHolder.mRightActions.visibility != View.VISIBLE
        if (noActionsVisible || viewHolder.llInnerBlocks.visibility == View.VISIBLE) {
            leftActionsContainer.setPadding(0, 0, 0, getBottomPadding(false))
        } else {
            leftActionsContainer.setPadding(0, 0, 0, getBottomPadding(true))
        }
    }

    /**
     * A null or empty list hides parent without removing its old children. Otherwise the rows are
     * rebuilt from scratch, with one inflated row per attachment, in order.
     */
    fun addAttachments(parent: ViewGroup, attachments: List<FeedAttachment>?) {
        if (attachments == null || attachments.isEmpty()) {
            parent.visibility = View.GONE
            return
        }
        parent.visibility = View.VISIBLE
        parent.removeAllViews()
        for (feedAttachment in attachments) {
            val attachmentLayout = LayoutInflater.from(parent.context)
                .inflate(R.layout.include_attachment, parent, false) as ViewGroup

            styleAttachmentForContrastMode(attachmentLayout)

            val iconView = attachmentLayout.findViewById<ImageView>(R.id.ivIcon)
            val iconUrl = feedAttachment.iconUrl
            // A row without an icon URL clears the drawable and hides the view, so no image from
            // an earlier load remains.
            if (!TextUtils.isEmpty(iconUrl)) {
                iconView.visibility = View.VISIBLE
                ImageLoader.load(iconUrl, iconView, object : ImageLoader.ImageLoadListener() {
                    override fun onLoadingComplete(resource: Drawable?) {
                        iconView.setImageDrawable(resource)
                    }
                })
            } else {
                iconView.setImageDrawable(null)
                iconView.visibility = View.GONE
            }

            val title = feedAttachment.title
            // An empty title leaves the inflated title view as it is in the layout.
            if (!TextUtils.isEmpty(title)) {
                val tvTitle = attachmentLayout.findViewById<TextView>(R.id.tvTitle)
                tvTitle.text = title
                tvTitle.contentDescription = "feed attachment$title"
            }
            val subtitle = feedAttachment.subtitle
            if (!TextUtils.isEmpty(subtitle)) {
                val tvDescription = attachmentLayout.findViewById<TextView>(R.id.tvDescription)
                tvDescription.text = subtitle
            } else {
                attachmentLayout.findViewById<View>(R.id.tvDescription).visibility = View.GONE
            }

            // Only attachments with an action get a click handler. A failing script is passed to
            // ErrorReporter instead of being thrown out of the click handler.
            if (feedAttachment.action != null) {
                attachmentLayout.setOnClickListener {
                    try {
                        ServiceLocator.getAppScriptsExecutor().executeAppScript(feedAttachment.action)
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }
            }

            parent.addView(attachmentLayout)
        }
    }

    /**
     * Does nothing in the Default appearance. Otherwise it colors the wrapping layout's background
     * and, when that layout is a MaterialCardView, its stroke, and sets the title color. Views
     * missing from the layout are skipped.
     */
    private fun styleAttachmentForContrastMode(attachmentLayout: ViewGroup) {
        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) return

        val wrappingLayout = attachmentLayout.findViewById<View>(R.id.wrappingLayout)
        if (wrappingLayout != null) {
            wrappingLayout.setBackgroundColor(
                contrastModeHelper.getColor(ContrastModeColor.Background3)
            )
            (wrappingLayout as? MaterialCardView)?.setStrokeColor(
                ColorStateList.valueOf(
                    contrastModeHelper.getColor(ContrastModeColor.Foreground2)
                )
            )
        }

        val tvTitle = attachmentLayout.findViewById<TextView>(R.id.tvTitle)
        tvTitle?.setTextColor(
            contrastModeHelper.getColor(ContrastModeColor.Foreground1)
        )
    }

    /**
     * Creates a new PopupMenu on every call, wrapping the context in the dark popup theme only for
     * the Dark appearance. Items are added in action order.
     */
    fun showContextualMenu(view: View, feedContextualMenu: FeedContextualMenu?) {
        if (feedContextualMenu == null) return

        val contextForMenu = if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
            ContextThemeWrapper(view.context, R.style.DarkPopupTheme)
        } else {
            view.context
        }
        val menu = PopupMenu(contextForMenu, view)
        addContextualMenuItems(menu, feedContextualMenu.actions)

        menu.setOnMenuItemClickListener(getContextualMenuItemClickListener(feedContextualMenu.actions))
        menu.show()
    }

    fun addContextualMenuItems(popupMenu: PopupMenu, feedContextualMenuActions: List<FeedContextualMenuAction>) {
        // Takes each action's first component as the item title. The click listener matches titles
        // against label, so that component must be the label.
        for ((label) in feedContextualMenuActions) {
            popupMenu.menu.add(label)
        }
    }

    /**
     * Matches the tapped item by title with first, which throws NoSuchElementException when no
     * action has that label and picks the earliest one when labels repeat. It returns false, so
     * the click is not reported as consumed.
     */
    fun getContextualMenuItemClickListener(feedContextualMenuActions: List<FeedContextualMenuAction>?): PopupMenu.OnMenuItemClickListener {
        return PopupMenu.OnMenuItemClickListener { menuItem ->
            feedContextualMenuActions?.first { it.label == menuItem.title }?.let {
                runContextualMenuAppScript(it)
            }
            false
        }
    }

    /**
     * Builds an AppScriptInfo from the action's path and params and runs it. Any exception goes to
     * ErrorReporter instead of propagating.
     */
    fun runContextualMenuAppScript(feedContextualMenuAction: FeedContextualMenuAction) {
        val appScriptInfo =  AppScriptInfo.Companion.fromPathAndParams(feedContextualMenuAction.path,
            feedContextualMenuAction.params
        )
        try {
            ServiceLocator.getAppScriptsExecutor().executeAppScript(appScriptInfo)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    /**
     * Makes the whole item view non-clickable, so taps on the block itself give no feedback.
     */
    fun removeBlockClickFeedback() {
        viewHolder.itemView.isClickable = false
    }

    private fun getAttachmentBackgroundColor(mainColor: Int): Int {
        return Color.argb(20, Color.red(mainColor), Color.green(mainColor), Color.blue(mainColor))
    }

    /**
     * Loads without a completion listener; it is used for both the supplementary icon and the
     * contextual menu icon.
     */
    fun loadImage(iconUrl: String?, contextualMenuIcon: ImageView?) {
        ImageLoader.load(iconUrl, contextualMenuIcon, null)
    }

    companion object {

        /**
         * Tag set on the load-previous button.
         */
        private const val VIEW_TAG_LOAD_PREVIOUS_BLOCKS = "LoadPreviousBlocks"
        const val DEFAULT_BLACK_TEXT_COLOR = ""

        /**
         * Key looked up in blockTheme by hasTextColor and getTextTopicColor.
         */
        const val THEME_TEXT_COLOR_TOPIC_KEY = "text_color_topic"

        /**
         * One mapper shared by all instances; it turns raw action entries into AppScriptButton in
         * addAppScriptActions and in both static listeners.
         */
        @Suppress("PrivatePropertyName")

        private val objectMapper = ObjectMapperFactory.create()

        /**
         * Number of characters kept before "..." in placeText.
         */
        const val ELLIPSIZE_MAX_CHARS = 200
        const val I18N_FEED_TEXT_EXPAND = "feed.text_expand"

        /**
         * Shared by every block because it lives in the companion. After a left action succeeds,
         * it finds the stored left action with the same order, replaces it with the returned
         * action and then updates the child view at the same index. It returns early when the
         * result has neither an icon nor a label, and stops at the first order match. content must
         * be an AdjustableSizeBlockInfo and viewHolder a FeedViewHolder, or the casts throw.
         */
        protected var mBlockLeftActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {

            override fun onSuccess(
                viewHolder: BlockCreator.BlockViewHolder?,
                actionObj: AppScriptButton?,
                content: BlockInfo<*, *>?,
                actions: List<AppScriptButton>
            ) {

                if (actionObj?.iconUrl == null && actionObj?.label == null) {
                    return
                }

                // The stored entries may be raw values rather than buttons, so each one is
                // converted before its order is compared.
                val leftActions = (content as AdjustableSizeBlockInfo).embeddedBlockData.actions.leftActions
                for (i in leftActions.indices) {
                    val action = getObjectMapper().convertValue(leftActions[i], AppScriptButton::class.java)
                    if (action.order == actionObj!!.order) {
                        content.embeddedBlockData.actions.leftActions[i] = actionObj
                        val holder = viewHolder!! as FeedViewHolder
                        // Posted to the view's queue, so the update runs on the UI thread,
                        // possibly after the callback has returned. Index i must still match the
                        // child order that addAppScriptActions created.
                        holder.blockView.post {
                            val actionView = holder.mLeftActions.getChildAt(i)
                            val iconView = actionView.findViewById<ImageView>(R.id.ivActionIcon)
                            val iconUrl = actionObj.iconUrl
                            if (TextUtils.isEmpty(iconUrl)) {
                                iconView.visibility = View.GONE
                            } else {
                                iconView.visibility = View.VISIBLE
                                ImageLoader.load(iconUrl, iconView, null)
                            }

                            val labelView = actionView.findViewById<TextView>(R.id.tvActionLabel)
                            val label = actionObj.label
                            if (TextUtils.isEmpty(label)) {
                                labelView.visibility = View.GONE
                            } else {
                                labelView.text = label
                                labelView.visibility = View.VISIBLE
                            }
                        }

                        return
                    }
                }
            }

            override fun onError(
                error: Throwable?,
                viewHolder: BlockCreator.BlockViewHolder?,
                blockContent: BlockInfo<*, *>?
            ) {

            }
        }

        /**
         * Exposes the shared mapper to the listeners and to other callers.
         */
        fun getObjectMapper(): ObjectMapper {
            return objectMapper
        }

        /**
         * Follows the same steps as the left listener, applied to rightActions and mRightActions.
         */
        protected var mBlockRightActionListener: AppScriptButtonClickListener.OnResult = object : AppScriptButtonClickListener.OnResult {
            override fun onError(
                error: Throwable?,
                viewHolder: BlockCreator.BlockViewHolder?,
                blockContent: BlockInfo<*, *>?
            ) {

            }

            override fun onSuccess(
                viewHolder: BlockCreator.BlockViewHolder?,
                actionObj: AppScriptButton?,
                content: BlockInfo<*, *>?,
                actions: List<AppScriptButton>
            ) {


                if (actionObj?.iconUrl == null && actionObj?.label == null) {
                    return
                }

                val rightActions = (content as AdjustableSizeBlockInfo).embeddedBlockData.actions.rightActions
                for (i in rightActions.indices) {
                    val action = getObjectMapper().convertValue(rightActions[i], AppScriptButton::class.java)
                    if (action.order == actionObj!!.order) {
                        content.embeddedBlockData.actions.rightActions[i] = actionObj
                        val holder = viewHolder!! as FeedViewHolder
                        holder.blockView.post {
                            val actionView = holder.mRightActions.getChildAt(i)
                            val iconView = actionView.findViewById<ImageView>(R.id.ivActionIcon)
                            val iconUrl = actionObj.iconUrl
                            if (TextUtils.isEmpty(iconUrl)) {
                                iconView.visibility = View.GONE
                            } else {
                                iconView.visibility = View.VISIBLE
                                ImageLoader.load(iconUrl, iconView, null)
                            }

                            val labelView = actionView.findViewById<TextView>(R.id.tvActionLabel)
                            val label = actionObj.label
                            if (TextUtils.isEmpty(label)) {
                                labelView.visibility = View.GONE
                            } else {
                                labelView.text = label
                                labelView.visibility = View.VISIBLE
                            }
                        }
                        return
                    }
                }
            }
        }
    }

    /**
     * Hook for reload triggers; it does no work here.
     */
    fun onReloadTriggered() {
    }
}
