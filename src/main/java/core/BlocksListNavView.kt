/*
 * Shows a list of content blocks in a staggered grid under a collapsible app bar, with an optional
 * parallax header image, pull-to-refresh, a compose-post area and an empty-state panel. The
 * constructor sets up the grid layout manager, padding decoration, refresh handling, header image
 * and thin-column padding. The fragment then calls attachAdapter to hook in the adapter, scroll
 * paging and the other decorations. It calls bindWritePostButton and bindContent to fill the post
 * area and the empty state. Views are reached through the inner Holder. release clears the Holder,
 * and after that most methods throw on holder!!.
 */
package core

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prirero.android.adapters.decoration.CardMarginDecoration
import com.prirero.android.adapters.decoration.DividerDecoration
import com.prirero.android.adapters.decoration.PaddingDecoration
import com.prirero.android.adapters.decoration.StickyHeaderDecoration
import com.prirero.android.adapters.recyclerviews.BlocksListRecyclerAdapter
import com.prirero.android.fragments.BlocksListNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.sisii16.R
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import common.ClassTable
import common.DecoderState as CipherCursor
import common.ConnectivityStatus as Connectivity
import o.AppContext
import o.CollapsingHeaderLayout as CollapsingLayout
import o.DatadogUserInfoProvider as AppServices
import o.DeviceUtils as Dimensions
import o.ErrorLogger
import o.GesturesDetectorWrapper as ImageLoader
import common.drawableToBitmap
import o.TranslationProvider
import shared.Avatars
import shared.NavView

class BlocksListNavView(fragment: BlocksListNavFragment, doc: BlocksListNavDoc, view: View) :
    NavView<BlocksListNavDoc, BlocksListNavFragment>(fragment, doc, view) {
    /**
     * Holds the last listener passed to setOffsetListener so that release can detach it from the
     * app bar.
     */
    private var offsetListener: AppBarLayout.OnOffsetChangedListener? = null
    private val contrastHelper: ContrastModeHelper =
        AppServices.contrastModeHelper()
    /**
     * Holds the first visible position of each span, filled by restoreState. It starts with one
     * slot and is reallocated to the current span count.
     */
    private var indices = IntArray(1)
    /**
     * Nullable because release drops it. It is built from the root view at construction, before
     * init runs.
     */
    private var holder: Holder? = Holder(rootView())
    /**
     * Created in init with the column count for the current orientation. The paging scroll
     * listener and restoreState read it.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null
    private val themeHelper = ThemeHelper.getInstance()

    companion object {
        // Byte table read by methodName to build a name one byte at a time.
        @JvmField
        val methodNameData: ByteArray? = byteArrayOf()
        // Together with decodeFromChars, picks which input decode reads. Bytes are used when this
        // is true. Otherwise chars are used when decodeFromChars is true, and the index array in
        // every other case.
        private var decodeFromBytes = true
        private var charTable: CharArray? = charArrayOf()
        private var decodeFromChars = true
        // Passed through a static method resolved at run time to produce the key that decode
        // subtracts from every character.
        private var tableKey = 421189568

        // Decodes a protected string constant through the character table and stores it in out[0].
        private fun decode(chars: CharArray?, offset: Int, bytes: ByteArray?, indices: IntArray?, out: Array<Any?>) {
            // Keeps the loop index and length for decode. In the byte and char loops it is also
            // handed to a reflective call on each pass.
            val cursor = CipherCursor()
            var table = charTable
            // When a table is set, each entry is passed through a static method that takes an int
            // and returns a char. The mapped copy replaces the table for the lookups below.
            if (table != null) {
                val length = table.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    val c = table[i]
                    val value = try {
                        val args = arrayOf<Any?>(c.code)
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        // The class is fetched from ClassTable with arguments derived from current
                        // system values. It is cast to Class, so a null result throws here.
                        val cls = ClassTable.resolve(
                            (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1) + 345,
                            (TextUtils.getCapsMode("", 0, 0) + 3191).toChar(),
                            19 - ((Process.getThreadPriority(0) + 20) shr 6)
                        ) as Class<*>
                        val zero: Byte = 0
                        cls.getMethod(methodName(zero.toInt(), zero.toShort(), zero.toInt()), Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps failures in InvocationTargetException. The
                        // underlying cause is rethrown when present, and otherwise the throwable
                        // itself.
                        val cause = e.cause
                        if (cause != null) throw cause
                        throw e
                    }
                    mapped[i] = value
                }
                table = mapped
            }
            // If ClassTable returns no class for the key lookup, out[0] receives an empty string
            // and decode returns without reading any input.
            val key = try {
                val args = arrayOf<Any?>(tableKey)
                (ClassTable.resolve(
                    1023 - TextUtils.indexOf("", ""),
                    (ViewConfiguration.getLongPressTimeout() shr 16).toChar(),
                    31 - (ViewConfiguration.getTouchSlop() shr 8)
                ) as Class<*>? ?: run { out[0] = ""; return }).getMethod("", Int::class.javaPrimitiveType).invoke(null, *args) as Int
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            // Every input form is read back to front: output slot i takes the element at
            // count-1-i. For example, with count 3, slot 0 reads element 2 and slot 2 reads
            // element 0.
            if (!decodeFromBytes) {
                if (decodeFromChars) {
                    cursor.count = chars!!.size
                    val result = CharArray(cursor.count)
                    cursor.index = 0
                    while (cursor.index < cursor.count) {
                        result[cursor.index] =
                            (table!![chars[cursor.count - 1 - cursor.index].code - offset].code - key).toChar()
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            (ClassTable.resolve(
                                957 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                                Color.alpha(0).toChar(),
                                29 - (Process.myPid() shr 22)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) throw cause
                            throw e
                        }
                    }
                    out[0] = String(result)
                    return
                }
                // Unlike the other two loops, the index-array path advances the cursor itself and
                // makes no reflective call.
                cursor.count = indices!!.size
                val result = CharArray(cursor.count)
                cursor.index = 0
                while (cursor.index < cursor.count) {
                    result[cursor.index] =
                        (table!![indices[cursor.count - 1 - cursor.index] - offset].code - key).toChar()
                    cursor.index = cursor.index + 1
                }
                out[0] = String(result)
                return
            }
            cursor.count = bytes!!.size
            val result = CharArray(cursor.count)
            cursor.index = 0
            while (cursor.index < cursor.count) {
                result[cursor.index] =
                    (table!![bytes[cursor.count - 1 - cursor.index] + offset].code - key).toChar()
                try {
                    val args = arrayOf<Any?>(cursor, cursor)
                    (ClassTable.resolve(
                        956 - View.MeasureSpec.getMode(0),
                        TextUtils.getOffsetBefore("", 0).toChar(),
                        View.getDefaultSize(0, 0) + 29
                    ) as Class<*>).getMethod("", Any::class.java, Any::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) throw cause
                    throw e
                }
            }
            // Callers read the decoded text from out[0] and cast it to String.
            out[0] = String(result)
        }

        // Builds the reflective method name used by decode.
        private fun methodName(base: Int, shift: Short, count: Int): String {
            // Writes length bytes. It starts from base*2+110, and each later byte is the running
            // value minus the next methodNameData byte. The bytes are turned into a String with
            // ISO-8859-1, so each byte becomes exactly one char.
            val data = methodNameData
            // position is incremented before every read, so the first byte read from the table
            // sits at 4 - shift*4.
            var position = 3 - shift * 4
            var value = base * 2 + 110
            // With the zeros that decode passes, length is 1. The loop writes the start value and
            // returns before touching methodNameData. A count above zero makes length negative,
            // and the ByteArray allocation throws.
            val length = 1 - count * 2
            val result = ByteArray(length)
            var index = 0
            // With no table, the start value is negated and shifted by length. Any length above 1
            // would then fail at data!!.
            if (data == null) {
                value = -value + length
            }
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                position++
                if (next == length) return String(result, Charsets.ISO_8859_1)
                value = -data!![position] + value
                index = next
            }
        }
    }

    init {
        // Uses landscapeColumnCount in landscape orientation and portraitColumnCount in every
        // other orientation.
        val portraitColumnCount =
            if (fragment().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) navDoc.landscapeColumnCount else navDoc.portraitColumnCount
        layoutManager = StaggeredGridLayoutManager(portraitColumnCount, StaggeredGridLayoutManager.VERTICAL)
        holder!!.recyclerView!!.layoutManager = layoutManager
        // listPadding is in dp and is converted to pixels. The third PaddingDecoration argument is
        // a fixed 16dp.
        val horizontalPadding = Dimensions.dpToPx(
            doc.listPadding.horizontal.toFloat()
        )
        val verticalPadding =
            Dimensions.dpToPx(doc.listPadding.vertical.toFloat())
        holder!!.recyclerView!!.addItemDecoration(
            PaddingDecoration(
                horizontalPadding.toInt(), verticalPadding.toInt(),
                Dimensions.dpToPx(16f).toInt()
            )
        )
        // A zero change duration lets item updates appear immediately instead of through an
        // animated transition.
        holder!!.recyclerView!!.itemAnimator!!.changeDuration = 0

        if (doc.isPullToRefreshEnabled) {
            // Refreshes only when online. Offline, the spinner is stopped at once, because no
            // refresh would ever finish it.
            holder!!.swipeRefresh!!.setOnRefreshListener {
                if (Connectivity.isOnline()) {
                    (fragment() as BlocksListNavFragment).refreshPage()
                } else {
                    holder!!.swipeRefresh!!.isRefreshing = false
                }
            }
        } else {
            // Disabling the layout turns off the pull gesture completely when the document does
            // not allow refresh.
            holder!!.swipeRefresh!!.isEnabled = false
        }
        // Throws if Themer has no primary color.
        holder!!.swipeRefresh!!.setColorSchemeColors(Themer.primaryColor()!!)

        // Both helpers use holder and navDoc, so they run after the layout manager and decoration
        // are in place.
        loadParallaxHeader()
        setupThinColumnPadding()
    }

    override fun viewHolder(): NavView.ViewHolder? {
        return holder()
    }

    fun swipeRefresh(): SwipeRefreshLayout? {
        return holder!!.swipeRefresh
    }

    /**
     * Does nothing unless the document has a parallax header with a non-empty image URL.
     */
    private fun loadParallaxHeader() {
        if (navDoc.parallaxHeader != null) {
            val parallaxHeader = navDoc.parallaxHeader
            if (!TextUtils.isEmpty(parallaxHeader.imageUrl)) {
                val sent = this

                ImageLoader.load(parallaxHeader.imageUrl, holder!!.headerImage, object : ImageLoader.ImageLoadListener() {
                    override fun onLoadingComplete(drawable: Drawable?) {
                        super.onLoadingComplete(drawable)
                        if (drawable != null) {
                            val bitmap =
                                drawable.mutate().drawableToBitmap()
                            if (bitmap != null) {
                                val maxWidth = sent.holder!!.headerImage.width.toFloat()
                                // The header height keeps the bitmap's aspect ratio at the view's
                                // width, capped at width/2.15, and never drops below the view's
                                // current height. For example, a 1000x800 bitmap in a 1080-wide,
                                // 300-high view gives 864, capped to about 502, so maxHeight
                                // becomes 502.
                                val headerHeight = bitmap.height.toFloat() / bitmap.width * maxWidth
                                sent.holder!!.headerImage.maxHeight =
                                    Math.max(sent.holder!!.headerImage.height.toFloat(), Math.min(headerHeight, maxWidth / 2.15F)).toInt()
                            }
                        }
                    }
                })
            }
        }
    }

    fun holder(): Holder? {
        return holder
    }

    // region === Binding ===

    fun bindWritePostButton() {
        // Two ids are decoded. The collapsing header's scroll flags are cleared only when
        // navDoc.id equals neither, so on other screens the header stays put. In Kotlin, !=
        // compares the string contents.
        val firstId = arrayOfNulls<Any>(1)
        decode(null, 127 - (ViewConfiguration.getMinimumFlingVelocity() shr 16), byteArrayOf(), null, firstId)
        if ((firstId[0] as String).intern() != navDoc.id) {
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val secondId = arrayOfNulls<Any>(1)
            decode(
                null, 126 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                byteArrayOf(), null, secondId
            )
            if ((secondId[0] as String).intern() != navDoc.id) {
                (holder!!.collapsingLayout.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
            }
        }

        // If several actions share the compose-post path, the last one wins.
        var postAction: NavigationBarAction? = null
        for (action in navDoc.navigationBarActions) {
            if ("actions/compose-post" == action.path) {
                postAction = action
            }
        }
        // The container and the FAB are both shown only when a compose-post action exists.
        holder!!.writePostContainer.visibility =
            if (postAction != null) View.VISIBLE else View.GONE
        holder!!.writePostFab!!.visibility = if (postAction != null) View.VISIBLE else View.GONE
        // Without a post area, the header image needs no bottom margin to leave room for it.
        if (postAction == null) {
            (holder!!.headerImage.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                0
        } else {
            if (contrastHelper.appearance != ContrastModeHelper.Appearance.Default) {
                val primaryColor = contrastHelper.getColor(ContrastModeColor.Background3, Color.WHITE)
                holder!!.writePostContainer.setBackgroundColor(primaryColor)
                holder!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(primaryColor)
            } else {
                holder!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(contrastHelper.getColor(ContrastModeColor.Primary, Color.WHITE))
            }

            val contrastModeEnabled = contrastHelper.appearance != ContrastModeHelper.Appearance.Default
            // Outside contrast mode, the FAB colors come from the theme's navigation_bar node,
            // with white as the fallback for both.
            val menuNode = themeHelper.currentTheme().getDefault().path("navigation_bar")
            val backgroundColor = if (contrastModeEnabled) contrastHelper.getColor(ContrastModeColor.Primary, Color.WHITE) else
                themeHelper.parseColor(menuNode.path("background_color").asText(), Color.WHITE)

            holder!!.writePostFab!!.backgroundTintList = ColorStateList.valueOf(backgroundColor)

            val foregroundColor = if (contrastModeEnabled) contrastHelper.getColor(ContrastModeColor.Foreground1, Color.BLACK) else
                themeHelper.parseColor(menuNode.path("title").path("font_color").asText(), Color.WHITE)

            holder!!.writePostFab!!.imageTintList = ColorStateList.valueOf(foregroundColor)

            // An initials avatar is drawn instead of a photo when there is no current event, when
            // the key names the no-photo placeholder, or when the circular image fails to load.
            val photoUrl = photoKey()
            if (photoUrl != null) {
                if (photoUrl.contains("icon.nophoto/file.png")) {
                    loadBackground()
                } else {
                    ImageLoader.loadCircle(photoUrl, holder!!.profilePicture, null, false,
                        object : ImageLoader.ImageLoadListener() {
                            override fun onLoadingFailed(e: Exception?) {
                                super.onLoadingFailed(e)
                                loadBackground()
                            }
                        })
                }
            } else {
                loadBackground()
            }

            holder!!.postButton!!.text =
                TranslationProvider.getInstance().translate("feed.write_a_post")
            // Both the text button and the FAB run the same compose-post app script.
            holder!!.postButton!!.setOnClickListener { AppServices.appScriptsExecutor().executeAppScript(postAction) }
            holder!!.writePostFab!!.setOnClickListener { AppServices.appScriptsExecutor().executeAppScript(postAction) }
        }
    }

    private fun loadBackground() {
        // With no current event there is no name, and the picture is left unchanged.
        val userName = userName() ?: return
        holder!!.profilePicture.background = Avatars.avatarWithDefaultColor(Avatars.initials(userName))
    }

    private fun photoKey(): String? {
        val session = AppServices.eventSession()
        // Builds the photo key from the current event's pid, for example 42 gives
        // "42-photo/photo". Returns null when no event is active.
        return if (session.currentEvent != null) session.currentEvent!!.pid.toString() + "-photo/photo" else null
    }

    private fun userName(): String? {
        val session = AppServices.eventSession()
        if (session.currentEvent == null) return null
        val event = session.currentEvent!!
        // First and last name are joined with a space and trimmed, so an empty part leaves no
        // stray space.
        return (event.userFirstName + " " +
                event.userLastName).trim()
    }

    // endregion
    // region === View Lifecycle ===

    fun setExpandedState(expanded: Boolean) {
        holder!!.appBar!!.setExpanded(expanded)
    }

    /**
     * Adds the listener to the app bar and remembers it; release removes only the remembered one.
     */
    fun setOffsetListener(onOffsetChangedListener: AppBarLayout.OnOffsetChangedListener) {
        holder!!.appBar!!.addOnOffsetChangedListener(onOffsetChangedListener)
        offsetListener = onOffsetChangedListener
    }

    fun attachAdapter(adapter: BlocksListRecyclerAdapter) {
        holder!!.recyclerView!!.adapter = adapter
        val sent = this
        // Paging runs only while the fragment is not busy. The last visible position of each span
        // is checked, and when one equals the adapter's final item, that block's nextPage is
        // passed to loadMore.
        holder!!.recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!(sent.fragment as BlocksListNavFragment).isBusy) {
                    try {
                        val blocks = adapter.list
                        val spanCount = sent.layoutManager!!.spanCount
                        val positions = IntArray(spanCount)
                        sent.layoutManager!!.findLastVisibleItemPositions(positions)
                        for (pos in positions) {
                            if (pos != adapter.itemCount - 1) continue
                            val lastBlockInfo = blocks[pos]
                            val nextPage = lastBlockInfo.nextPage
                            if (nextPage != null) {
                                (sent.fragment as BlocksListNavFragment).loadMore(
                                    nextPage
                                )
                            }
                        }
                    } catch (t: Exception) {
                        ErrorLogger.log(t)
                    }
                }
            }
        })

        // These decorations are added after the padding decoration from init, and RecyclerView
        // applies decorations in the order they are added.
        holder!!.recyclerView!!.addItemDecoration(
            StickyHeaderDecoration(adapter))
        holder!!.recyclerView!!.addItemDecoration(
            CardMarginDecoration(adapter))
        // The divider is added only when the document defines one.
        if (navDoc.listDivider != null) {
            holder!!.recyclerView!!.addItemDecoration(
                DividerDecoration(
                    adapter,
                    navDoc.listDivider
                )
            )
        }
    }

    fun restoreState() {
        // Records the first visible position of each span into indices. It does nothing once
        // release has cleared the layout manager.
        if (layoutManager != null) {
            indices = IntArray(layoutManager!!.spanCount)
            layoutManager!!.findFirstVisibleItemPositions(indices)
        }
    }

    override fun release() {
        // Detaches the adapter, layout manager and listeners first, because the views are still
        // needed to remove them. Then the view references and holder are dropped.
        super.release()
        holder!!.recyclerView!!.adapter = null
        holder!!.recyclerView!!.layoutManager = null
        holder!!.recyclerView!!.clearOnScrollListeners()
        holder!!.swipeRefresh!!.setOnRefreshListener(null)
        val appBar = holder!!.appBar!!
        val listener = offsetListener
        if (listener != null) {
            appBar.removeOnOffsetChangedListener(listener)
        }

        holder!!.postButton!!.setOnClickListener(null)
        holder!!.writePostFab!!.setOnClickListener(null)
        holder!!.noDataButton.setOnClickListener(null)
        holder!!.recyclerView = null
        holder!!.swipeRefresh = null
        holder!!.appBar = null
        holder!!.postButton = null
        holder!!.writePostFab = null
        holder = null
        offsetListener = null
    }

    override fun applyTheme() {
        super.applyTheme()

        val context = AppContext.instance

        // mutate gives this button its own drawable state, so the color filter does not tint other
        // views that share the same background resource.
        val progressBackground = holder!!.newBlocksButton.background.mutate()
        progressBackground.setColorFilter(Themer.primaryColor()!!, PorterDuff.Mode.SRC_ATOP)
        holder!!.newBlocksButton.background = progressBackground
        holder!!.newBlocksButton.setTextColor(context.resources.getColor(android.R.color.white))

        val contrastEnabled = contrastHelper.appearance != ContrastModeHelper.Appearance.Default
        val id = navDoc.id
        val scrollFriction = ViewConfiguration.getScrollFriction()
        val decodedId = arrayOfNulls<Any>(1)
        // When navDoc.id matches the decoded id, the coordinator background depends on contrast
        // mode. Every other screen gets the themed Background4 background.
        decode(
            null, 128 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
            byteArrayOf(), null, decodedId
        )
        if (id.equals((decodedId[0] as String).intern())) {
            if (contrastEnabled) {
                Themer.applyBackground("view", holder!!.coordinatorLayout, ThemeHelper.getInstance().currentTheme().getNav(navDoc),
                    ContrastModeColor.Background4
                )
            } else {
                holder!!.coordinatorLayout.setBackgroundColor(ThemeHelper.getInstance().parseColor("", Color.WHITE))
            }
        } else {
            Themer.applyBackground("view", holder!!.coordinatorLayout, ThemeHelper.getInstance().currentTheme().getNav(navDoc),
                ContrastModeColor.Background4
            )
        }

        // In contrast mode, the empty-state panel and its texts use the contrast palette.
        // Otherwise only the panel background is set.
        if (contrastEnabled) {
            holder!!.audioView.setBackgroundColor(contrastHelper.getColor(ContrastModeColor.Background4, Color.WHITE))
            holder!!.noDataTitle.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground1, Color.WHITE))
            holder!!.noDataDescription.setTextColor(contrastHelper.getColor(ContrastModeColor.Foreground2, Color.WHITE))
        } else {
            holder!!.audioView.setBackgroundColor(ThemeHelper.getInstance().parseColor("", Color.WHITE))
        }
        // The no-data button is tinted with the theme's navigation bar background and uses the
        // navigation bar text color.
        holder!!.noDataButton.backgroundTintList = ColorStateList.valueOf(themeHelper.parseColor(
            themeHelper.currentTheme().getDefault().path("navigation_bar").path("background_color").asText(), Color.WHITE))
        holder!!.noDataButton.setTextColor(themeHelper.navigationBarTextColor)
    }

    fun invalidateDecorations() {
        // Recomputes decoration offsets, for example after sticky headers or dividers change. It
        // is skipped once release has cleared the recycler view.
        if (holder!!.recyclerView != null) {
            holder!!.recyclerView!!.invalidateItemDecorations()
        }
    }

    fun updateVisibility() {
        // Hides audioView, the container that bindContent makes visible.
        holder!!.audioView.visibility = View.GONE
    }

    fun bindContent(
        noDataImage: Drawable?,
        noDataTitle: String?,
        noDataDescription: String?,
        noDataButtonText: String?,
        buttonAction: AppScriptInfo?
    ) {
        // Shows the empty-state panel and fills each part, styling it with styleView.
        holder!!.audioView.visibility = View.VISIBLE
        holder!!.noDataImage.setImageDrawable(noDataImage)
        styleView(holder!!.noDataImage)
        holder!!.noDataTitle.text = noDataTitle
        styleView(holder!!.noDataTitle)
        holder!!.noDataDescription.text = noDataDescription
        styleView(holder!!.noDataDescription)
        // The button is set up only when both its text and its action are given. Otherwise it
        // keeps whatever text and listener it had.
        if (noDataButtonText != null) {
            if (buttonAction == null) return
            holder!!.noDataButton.text = noDataButtonText
            holder!!.noDataButton.setOnClickListener { AppServices.appScriptsExecutor().executeAppScript(buttonAction) }
            styleView(holder!!.noDataButton)
        }
    }

    private fun setupThinColumnPadding() {
        // Without thin landscape columns, any padding is removed and no layout listener is
        // registered.
        val rv: View = holder!!.recyclerView!!
        if (!navDoc.isLandscapeColumnThin) {
            rv.setPadding(0, 0, 0, 0)
            return
        }
        // The size at setup is recorded so the listener can act on the first layout pass that
        // changes it. If the size never changes, no padding is ever applied.
        val previousWidth = rv.width
        val previousHeight = rv.height
        val sent = this
        val currentRecyclerView: View = rv
        rv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (currentRecyclerView.width != previousWidth || currentRecyclerView.height != previousHeight) {
                    // The listener removes itself, so the padding is worked out once.
                    currentRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // Throws if the fragment is no longer attached to an activity.
                    val display =
                        (sent.fragment() as BlocksListNavFragment).activity!!.windowManager.defaultDisplay
                    val displaySize = Point()
                    display.getSize(displaySize)
                    val displayWidth = displaySize.x
                    val displayHeight = displaySize.y
                    if (displayWidth > displayHeight) {
                        // Narrow the content to the portrait aspect ratio and center it.
                        val contentWidth =
                            (currentRecyclerView.width / (displayWidth.toDouble() / displayHeight)).toInt()
                        // Example: on a 2400x1080 display with a recycler view 2400 wide, the
                        // ratio is about 2.22. The content width is 1080, so 660 pixels of padding
                        // go on each side.
                        val padding = (currentRecyclerView.width - contentWidth) / 2
                        currentRecyclerView.setPadding(padding, 0, padding, 0)
                    } else {
                        currentRecyclerView.setPadding(0, 0, 0, 0)
                    }
                }
            }
        })
    }

    // endregion
    inner class Holder(view: View) : NavView.ViewHolder(view) {
        val coordinatorLayout: ViewGroup = view.findViewById(R.id.blocks_coordinator_layout)
        /**
         * The views that release nulls are declared as nullable vars. The rest stay fixed for the
         * Holder's lifetime.
         */
        var appBar: AppBarLayout? = view.findViewById(R.id.appbar)
        val headerImage: ImageView = view.findViewById(R.id.header_image)
        var swipeRefresh: SwipeRefreshLayout? = view.findViewById(R.id.swipeRefreshLayout)
        val collapsingLayout: CollapsingLayout = view.findViewById(R.id.collapsing_layout)
        var recyclerView: RecyclerView? = view.findViewById(R.id.rvBlocks)
        val newBlocksButton = view.findViewById<TextView>(R.id.btnNewBlocks)
        var writePostContainer: ViewGroup = view.findViewById(R.id.write_a_post_container)
        var writePostFab: FloatingActionButton? = view.findViewById(R.id.write_a_post_fab)
        var postButton: MaterialButton? = view.findViewById(R.id.postButton)
        var profilePicture = view.findViewById<ImageView>(R.id.profile_picture)
        val noDataImage = view.findViewById<ImageView>(R.id.noDataImg)
        val noDataTitle = view.findViewById<TextView>(R.id.no_data_title)
        val noDataDescription = view.findViewById<TextView>(R.id.no_data_description)
        val noDataButton = view.findViewById<Button>(R.id.no_data_button)
        /**
         * The empty-state container that bindContent shows and updateVisibility hides.
         */
        val audioView = view.findViewById<ViewGroup>(R.id.noDataCL)
    }
}
