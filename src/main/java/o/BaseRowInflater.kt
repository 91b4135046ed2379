/*
 * Loads data for a nav doc and renders it as one themed, clickable row inside a container view.
 * setup stores the doc and render type; fetchView or fetchRowInfo then reads the doc's source
 * loader, takes the first map that buildFlow produces and turns it into a BaseRowInfo with the
 * doc's row-info calculator. buildFlow chooses how the map is obtained: an enum read on the
 * loader, a local script result, or an HTTP GET (cache-backed) or POST against the event URL.
 * addRows then reuses or inflates one child per row and runs bind and applyTheme on it. The node
 * and attachClickListener fields are written by the fetch methods and read later by theming and
 * binding.
 */
package o

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.appscripts.LocalAppScriptsExecutor
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.NavEvent
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.ds.sourceLoader
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.sisii16.R
import common.AppLogger
import o.DatadogUserInfoProvider as AppDependencies
import o.GesturesDetectorWrapper as ImageLoader
import o.RowContrastColors as ContrastColorOverrides
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

abstract class BaseRowInflater<H : BaseRowInflater.RowViewHolder, I : BaseRowInfo> private constructor(
    contrastModeHelper: ContrastModeHelper
) {
    /**
     * Stays null until setup runs, so inflateRow and the theme lookup depend on setup being called
     * first.
     */
    private var rowRenderType: RowRenderType? = null
    private var renderableNavDoc: RenderableNavDoc? = null

    /**
     * The JSON node last passed to a fetch method; row() reads it through nodeOrMissing when
     * looking up the theme row.
     */
    var node: JsonNode? = null
    /**
     * Stays false until fetchView or fetchRowInfo runs, and bindRow only attaches a click listener
     * once it is true.
     */
    private var attachClickListener = false

    /**
     * Open so a subclass can supply a different doc; by default it returns whatever setup stored.
     */
    open val doc: RenderableNavDoc?
        get() = renderableNavDoc

    constructor() : this(AppDependencies.contrastModeHelper())

    protected val rowType: RowRenderType?
        get() = rowRenderType

    /**
     * Returns the target at once while the row is filled later by a coroutine on the main
     * dispatcher, so callers get an empty container first. With no target given, a vertical
     * LinearLayout built from AppContext.instance is used.
     */
    fun fetchView(node: JsonNode, inflateTarget: ViewGroup? = null): ViewGroup {
        var inflateTarget = inflateTarget
        if (inflateTarget == null) {
            inflateTarget = createLayout(AppContext.instance)
        }

        this.node = node

        attachClickListener = true

        val viewToConfigure = inflateTarget

        // Rows are loaded in the background and added to the target once available
        AppDependencies.applicationScope.launch(Dispatchers.Main) {
            // Without a doc the coroutine ends and the target stays as it was.
            val doc = doc ?: return@launch
            // The "eventslist" doc gets a fixed row built from two string keys and never touches a
            // data source.
            if (doc.id == "eventslist") {
                val feed = doc.getRowInfoCalculator<BaseRowInfo>()?.buildRowInfo(RenderValues(
                    mapOf(
                        Pair("title", "section_title.other_events"),
                        Pair("img", "icon.spotman.all-events")
                    )
                ))
                addRows(
                    viewToConfigure,
                    mutableListOf(feed!!)
                )
                return@launch
            }

            // A doc without a source loader adds no rows.
            val loader = doc.sourceLoader ?: return@launch

            // Clearing the consumed flag lets this load set it again through markConsumed.
            loader.consumed.set(false)
            loader.espressoIdlingResource

            val byType = buildFlow(loader, true) ?: return@launch

            // A failing flow becomes a single null, so errors from the request or parsing end as
            // "no rows" rather than failing the coroutine. Errors thrown by buildFlow itself
            // happen before this operator and are not caught here.
            val rowInfo = byType
                .catch { emit(null) }

            // Only the first emission is used; later values from the cache-backed GET flow are not
            // observed.
            val rowInfoMap = rowInfo.firstOrNull()

            if (rowInfoMap != null) {
                val feed = doc.getRowInfoCalculator<BaseRowInfo>()?.buildRowInfo(RenderValues(rowInfoMap))
                addRows(
                    viewToConfigure,
                    mutableListOf(feed!!)
                )
            }
        }
        return inflateTarget
    }

    /**
     * Builds a flow of at most one useful response map for the loader's source type; returns an
     * empty flow when no event URL is available. Exceptions for unknown source types or methods
     * are thrown directly instead of through the flow.
     */
    private fun buildFlow(loader: SourceLoader, useCache: Boolean): Flow<Map<String, Any?>?>? {
        // Enum sources read their map through the loader on the loader's dispatcher, and the
        // loader is marked consumed before the flow is collected.
        if (loader.dataSource.sourceType == DataSource.Type.Enum) {
            val typeRef = object : TypeReference<Map<String, Any?>>() {
            }

            loader.markConsumed()

            return flow {
                val rowData = loader.readEnum(typeRef)
                emit(rowData)
            }.flowOn(loader.dispatcher)
        }

        // With no event there is no URL to build, so an empty flow makes firstOrNull return null.
        if (!loader.repository.isEventInitialized) {
            loader.markConsumed()
            return emptyFlow()
        }

        val event = loader.repository.event

        // JavaScript sources may be answered locally without a request
        if (loader.dataSource.sourceType == DataSource.Type.JavaScript) {
            // A script path that maps to a known navigation action can be answered on the device;
            // a null result falls through to the network request below.
            val localAppScriptExecutor = loader.localAppScriptExecutor
            val scriptInfo = AppScriptInfo(
                loader.getRenderedString(loader.dataSource.jsPath),
                @Suppress("UNCHECKED_CAST") (loader.getRenderedParams() as Map<String, Any>)
            )
            val localResult = executeSourceLoadLocally(localAppScriptExecutor, scriptInfo)
            if (localResult != null) {
                loader.markConsumed()
                return flowOf(localResult)
            }
        }

        val renderedHeaders = loader.getRenderedHeaders()
        val method: String
        val url: String
        val params: Map<String, Any?>?
        when (loader.dataSource.sourceType) {
            DataSource.Type.JavaScript -> {
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val jsPath = loader.getRenderedString(loader.dataSource.jsPath)
                // A null event URL ends the load with an empty flow instead of requesting a
                // partial URL.
                url = NodeApi.eventUrl(nodeUrl, eid, "script", jsPath) ?: run { loader.markConsumed(); return emptyFlow() }
                params = loader.getRenderedParams()
                method = "POST"
            }

            DataSource.Type.URL -> {
                // The configured method is upper-cased, so "get" becomes "GET"; a missing method
                // becomes an empty string and reaches the throwing branch of the method switch
                // below.
                method = (loader.dataSource.method ?: "").uppercase(Locale.getDefault())
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                val baseUrl = NodeApi.eventUrl(nodeUrl, eid) ?: run { loader.markConsumed(); return emptyFlow() }
                // The rendered source URL is appended to the event base URL, so it is expected to
                // be a relative path.
                url = baseUrl + loader.getRenderedString(loader.dataSource.sourceUrl)
                params = null
            }

            else -> {
                loader.markConsumed()
                // Marks the loader consumed before throwing, so a source that cannot be loaded
                // still counts as handled.
                throw IllegalStateException(
                    "Unknown ds type for: " + loader.docId + " - " + loader.dataSource.sourceType
                )
            }
        }

        return when (method) {
            "GET" -> {
                val repository = loader.repository
                // In cache mode the flow follows stored responses for the URL, drops repeated
                // identical responses and parses each into a map. onStart fires a fresh request
                // whose failure is swallowed, so cached data is still emitted when the network
                // fails.
                val requestFlow = if (useCache) {
                    // Falls back to the default key when no event is initialized.
                    var appEidPid = ""
                    if (repository.isEventInitialized) {
                        appEidPid = repository.event.appEIDPID
                    }
                    val typeRef = object : TypeReference<Map<String, Any?>>() {
                    }
                    repository.cachedResponses(url, 0, appEidPid)
                        .distinctUntilChanged()
                        .map { it?.responseJson }
                        .map { it?.let { json -> UserInfoDeserializer.mapper.readValue(json, typeRef) } }
                        .flowOn(repository.dispatcher)
                        .onStart { runCatching { repository.request("GET", url, null, renderedHeaders, useCache) } }
                } else {
                    val typeRef = object : TypeReference<Map<String, Any?>>() {
                    }
                    // Uncached GET: a failed request is logged and the flow completes without
                    // emitting anything.
                    flow {
                        emit(UserInfoDeserializer.mapper.readValue(repository.request("GET", url, null, renderedHeaders, useCache), typeRef))
                    }
                        .catch { AppLogger.error("Request failed: $url", it) }
                        .flowOn(repository.dispatcher)
                }
                // The loader is marked consumed on each emitted value, not when the flow is built.
                requestFlow.onEach { loader.markConsumed() }
            }

            "POST" -> {
                val repository = loader.repository
                // Missing params are sent as an empty body.
                val body = params ?: emptyMap()
                val typeRef = object : TypeReference<Map<String, Any?>>() {
                }
                // POST has no catch of its own; request or parse errors reach the caller's catch,
                // which turns them into null.
                flow {
                    emit(UserInfoDeserializer.mapper.readValue(repository.request("POST", url, body, renderedHeaders, useCache), typeRef))
                }.onEach { loader.markConsumed() }
            }

            else -> {
                loader.markConsumed()
                throw IllegalStateException("Unknown method type for: " + loader.docId)
            }
        }
    }

    /**
     * Answers a script source without a network call. Returns null when this is not possible, so
     * buildFlow falls back to the request.
     */
    private fun executeSourceLoadLocally(
        executor: LocalAppScriptsExecutor,
        info: AppScriptInfo
    ): Map<String, Any?>? {
        // Local execution requires an initialized event and the local scripts setting to be
        // enabled.
        if (!executor.repository.isEventInitialized() ||
            !executor.configurationManager.isLocalAppScriptsEnabled()
        ) {
            return null
        }
        // Paths that do not map to a NavigationActionType are not handled locally.
        val actionType = NavigationActionType.from(info.path) ?: return null

        val result = runCatching {
            // Only MorselVisibility is run; the else branch returns null from this whole function
            // because runCatching is inline.
            when (actionType) {
                NavigationActionType.MorselVisibility -> {
                    val action: NavigationAction = MorselVisibilityAction()
                    action.handleSourceLoad(
                        executor.repository.event,
                        info,
                        executor.trHelper,
                        executor.configurationManager
                    )
                }

                else -> return null
            }
        }

        // A thrown action is logged and treated like "not handled", and a result that is not a map
        // also becomes null.
        val value = result.getOrElse { e ->
            AppLogger.error("Exception in executeSourceLoadLocally: $e")
            null
        }
        @Suppress("UNCHECKED_CAST")
        return value as? Map<String, Any?>
    }

    /**
     * Suspending form of fetchView that returns the built row info instead of adding views. It has
     * the same side effects on node, attachClickListener and the loader's consumed flag.
     */
    suspend fun fetchRowInfo(node: JsonNode?): BaseRowInfo? {
        this.node = node

        attachClickListener = true

        val doc = doc ?: return null

        if (doc.id == "eventslist") {
            return doc.getRowInfoCalculator<BaseRowInfo>()?.buildRowInfo(RenderValues(mapOf(
                Pair("title", "section_title.other_events"),
                Pair("img", "icon.spotman.all-events")
            )))
        }

        val loader = doc.sourceLoader ?: return null

        loader.consumed.set(false)
        loader.espressoIdlingResource

        val byType = buildFlow(loader, true) ?: return null

        val rowInfo = byType
            .catch { emit(null) }

        val rowInfoMap: Map<String, Any?>? = rowInfo.firstOrNull()

        if (rowInfoMap == null) {
            return null
        }

        // Null when the doc provides no row-info calculator.
        return doc.getRowInfoCalculator<BaseRowInfo>()?.buildRowInfo(RenderValues(rowInfoMap))
    }

    /**
     * Default container: full width, height wrapping its rows, stacked vertically.
     */
    private fun createLayout(context: Context): ViewGroup {
        val rv = LinearLayout(context)

        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        rv.orientation = LinearLayout.VERTICAL
        rv.layoutParams = lp

        return rv
    }

    /**
     * Uses the layout chosen for the render type in setup; calling it before setup throws.
     */
    fun inflateRow(parent: ViewGroup): View {
        return inflate(rowType!!.resourceId, parent)
    }

    fun inflateLayout(parent: ViewGroup, resourceId: Int): View {
        return inflate(resourceId, parent)
    }

    /**
     * Override point between the public inflate entry points and createView.
     */
    protected open fun inflate(resourceId: Int, parent: ViewGroup): View {
        return createView(resourceId, parent)
    }

    /** Inflates the row's layout (the form rows.FallbackRowInflater overrides). */
    open fun createView(resourceId: Int, parent: ViewGroup): View {
        val inflater = LayoutInflater.from(parent.getContext())

        // attachToRoot is false so the parent's layout params apply but the view is not added;
        // addRows adds it.
        return inflater.inflate(resourceId, parent, false)
    }

    /** The nav doc whose rows this inflater renders (set by setup). */
    protected fun currentRow(): RenderableNavDoc = doc!!


    /** Create a ViewHolder for the inflated row  */
    @Suppress("UNCHECKED_CAST")
    open fun createHolder(view: View): H {
        // The default holder is a plain RowViewHolder cast to H, so subclasses with a richer
        // holder type must override this.
        return RowViewHolder(view) as H
    }

    /** Update row data in the view  */
    open fun bind(viewHolder: H?, rowInfo: I?) {
        // Both arguments are required; a null holder or row info throws here.
        bindRow(viewHolder!!, rowInfo!!)
    }

    /** Update row data in the view (the form rows.FallbackRowInflater overrides) */
    open fun bindRow(viewHolder: H, rowInfo: I) {
        // Text
        val title: String = rowInfo!!.title ?: ""
        // A missing title becomes empty, which setText shows by hiding the view.
        setText(title, viewHolder!!.title)

        val subtitle: String = rowInfo.subtitle ?: ""
        setText(subtitle, viewHolder.subtitle)

        // Badge
        val v = viewHolder.badge
        // A single space shows the badge without a number
        val badgeCopy = rowInfo.badge
        // Examples: "3.7" parses to 3.7 and shows "3"; "0" or a value that CouchTyper.asFloat
        // cannot read hides the badge. A single space shows the badge but leaves its current text
        // unchanged.
        if (v != null) {
            var text: CharSequence = ""
            if (badgeCopy == " ") {
                v.setVisibility(View.VISIBLE)

                // We don't get a number so no need to format it
            } else {
                // Trims whitespace and control characters (anything at or below a space).
                val stringValue = if (badgeCopy != null) badgeCopy.trim { it <= ' ' } else ""
                val intValue: Float? = if (!stringValue.isEmpty()) CouchTyper.asFloat(stringValue) else null
                if (intValue != null && intValue != 0f) {
                    text = intValue.toInt().toString()
                }

                if (text.isEmpty()) {
                    v.setVisibility(View.INVISIBLE)
                } else {
                    v.setText(text)
                    v.setVisibility(View.VISIBLE)
                }
            }
        }

        //Image
        val defaultImage = rowInfo.img
        // Empty strings count as no image, just as null does.
        val imageUrl = if (defaultImage != null && !defaultImage.isEmpty()) defaultImage else null

        val imageArrowUrl =
            (if (rowInfo.placeHolder != null && !rowInfo.placeHolder!!.isEmpty()) rowInfo.placeHolder else null)
        // The placeholder URL is passed to loadImage as its arrow/background image argument.
        loadImage(imageUrl, viewHolder.image, rowInfo, imageArrowUrl)

        // Click action
        if (attachClickListener) {
            // Row data is captured at bind time, while the nav event specs are read from the
            // current doc only when the row is clicked.
            val values: RenderValues? = rowInfo.rawData
            val clickable = viewHolder.itemView
            val context = clickable.getContext()

            val listener = View.OnClickListener {
                val navEventSpecs: List<NavEvent> = doc!!.navEventSpecs
                NavEventDispatcher.dispatch(navEventSpecs, null, values, context)
            }

            clickable.setOnClickListener(listener)
        }

        // Rows may have been hidden before; binding always shows the row itself.
        viewHolder.itemView.setVisibility(View.VISIBLE)
    }

    // Cut off really long row text
    private fun setText(text: String, view: TextView?) {
        // Hides the view when the text is empty or the view allows no lines; otherwise shows it,
        // cut to the line budget.
        var text = text
        if (view != null) {
            if (TextUtils.isEmpty(text) || view.getMaxLines() <= 0) {
                view.setVisibility(View.INVISIBLE)
            } else {
                // Truncate to at most 150 characters per allowed line
                val length = view.getMaxLines() * 150
                if (length > 0 && text.length > length) {
                    text = text.substring(0, length)
                    view.setEllipsize(TextUtils.TruncateAt.END)
                }

                view.setText(text)
                view.setVisibility(View.VISIBLE)
            }

            // The content description is set even when the view is hidden, using the cut text.
            view.setContentDescription(text)
        }
    }

    open fun loadImage(imageUrl: String?, imageView: ImageView?, rowInfo: I?, imageArrowUrl: String?) {
        // With neither URL, the image is cleared but its visibility is left as it was.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(imageArrowUrl)) {
            if (imageView != null) {
                imageView.setImageBitmap(null)
            }
            return
        }

        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE)
            // Views tagged with no_placeholder show no image
            if (imageView.getTag(R.id.no_placeholder) != null) {
                imageView.setImageBitmap(null)
                return
            }

            // The main image URL and the arrow URL go to ImageLoader together, the latter as the
            // background.
            ImageLoader.loadImage(
                imageUrl, imageView, backgroundUrl = imageArrowUrl
            )
        }
    }

    /**
     * Gives theme lookup a non-null node even before any fetch method has stored one.
     */
    protected fun nodeOrMissing(): JsonNode {
        return node ?: MissingNode.getInstance()
    }

    /**
     * row(): Returns the theme row for this view
     */
    protected open fun row(): JsonNode {
        // Looks up the theme row by the render type key, the current node and the doc's override,
        // so setup must have run.
        return themeHelper.eventTheme.getRow(rowType?.rowType, nodeOrMissing(), doc!!.rowThemeOverride)
    }

    /**
     * Applies theme to the given view holder
     *
     * @param viewHolder The view holder to apply the theme to
     */
    open fun applyTheme(viewHolder: H?, rowInfo: I?) {
        val row = row()

        // Contrast overrides are keyed by role ("background", "title", "subtitle", "badge",
        // "divider"); without a row type the map is empty and every lookup gives null.
        val colorOverrides = rowType?.let { ContrastColorOverrides.colorsFor(it) } ?: mapOf()

        Themer.applyViewBackground(viewHolder!!.itemView, row, colorOverrides["background"])

        viewHolder.title?.let { Themer.applyTextStyle("title", it, row, colorOverrides["title"]) }
        viewHolder.subtitle?.let { Themer.applyTextStyle("subtitle", it, row, colorOverrides["subtitle"]) }
        viewHolder.badge?.let { Themer.applyTextStyle("badge", it, row, colorOverrides["badge"]) }

        viewHolder.imageArrow?.let { Themer.applyTint("list_row", it, row) }
        viewHolder.image?.let { Themer.applyImage("image_view", it, row) }

        // Color for the bottom divider view
        viewHolder.horizontalDivider?.let { Themer.applyBackground("title", it, row, colorOverrides["divider"]) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun addRows(group: ViewGroup, rows: List<BaseRowInfo?>) {
        val visibility = if (rows.isEmpty()) {
            View.GONE
        } else {
            val values = rows[0]?.rawData
            if (values != null && values["visible"] == false) View.GONE else View.VISIBLE
        }
        group.setVisibility(visibility)

        // Example: a group with 3 children given 1 row reuses child 0 and then removes children 2
        // and 1, going from the end so the indices stay valid.
        for (i in rows.indices) {
            val rowInfo = rows[i] as I?
            val child = group.getChildAt(i)
            val holder: H
            if (child == null) {
                // A missing child is inflated and added before its holder is created, so the
                // holder finds its subviews.
                val view = inflateRow(group)
                group.addView(view)
                holder = createHolder(view)
            } else {
                holder = createHolder(child)
                applyTheme(holder, rowInfo)
            }
            // Binding runs before theming so that the theme is applied to views whose visibility
            // and text are already set.
            bind(holder, rowInfo)
            applyTheme(holder, rowInfo)
        }

        // Remove children left over from a previous, longer list
        for (index in group.childCount - 1 downTo rows.size) {
            group.removeViewAt(index)
        }
    }

    /**
     * Must run before any fetch, inflate or theme call. A null doc throws here, and the row type's
     * layout is switched to the cell or row form depending on the doc's grid setting before being
     * stored.
     */
    fun setup(doc: RenderableNavDoc?, type: RowRenderType) {
        renderableNavDoc = doc
        if (this.doc!!.useGridLayout()) {
            type.renderCellLayout()
        } else {
            type.renderRowLayout()
        }
        rowRenderType = type
    }

    /** reusable ViewHolder  */
    open class RowViewHolder(rowView: View) : RecyclerView.ViewHolder(rowView) {
        /**
         * Each view is looked up once by id; a layout without an id leaves that field null, and
         * binding and theming skip it.
         */
        @JvmField var title: TextView? = rowView.findViewById(R.id.title)
        @JvmField var subtitle: TextView? = rowView.findViewById(R.id.subtitle)
        @JvmField var image: ImageView? = rowView.findViewById(R.id.image)
        @JvmField var badge: TextView? = rowView.findViewById(R.id.badge)
        var imageArrow: ImageView? = rowView.findViewById(R.id.image_arrow)
        var backgroundImage: ImageView? = rowView.findViewById(R.id.backgroundImage)
        var backgroundOverlay: View? = rowView.findViewById(R.id.backgroundOverlay)
        var horizontalDivider: View? = rowView.findViewById(R.id.horizontalDivider)
    }

    companion object {
        protected const val TAG: String = "BaseRowInflater"

        /**
         * Shared by every inflater to resolve event theme rows in row().
         */
        private val themeHelper: ThemeHelper = ThemeHelper.getInstance()
    }
}
