/*
 * Draws a feed item and its nested replies as a tree of layout nodes through a manual composer
 * API. The static InlineComposable reads item.elements by type: the first FeedHeader gives an
 * avatar and a styled title, and the first PostBody gives hashtag text and media. Each FeedLink
 * becomes a small link, each FeedActionItem becomes an icon-and-label button, and the first
 * FeedFooterLink and an optional thread link close the action row. Every row, column or box is
 * emitted by the same steps, and each start call must be matched by its end call in reverse order.
 * All taps go through one handler that receives an action string and an AppScriptInfo, and nested
 * FeedItem elements are drawn by calling the same function again.
 */
package o

import android.content.Context
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.unit.LayoutDirection
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import java.util.Collections

class InlineComposables(@JvmField val view: HostView) : Runnable {

    override fun run() {
        Collections.emptyList<Any>()
    }

    companion object {

        /**
         * Renders one inline feed item: a header row with avatar and title, the post body,
         * its links, the action row and any nested items. Bits 2, 4, 8 and 0x10 of [defaults]
         * select the default values of [onAction], [isNested], [showThreadLink] and [threadScript].
         */
        @JvmStatic
        fun InlineComposable(
            item: FeedItem,
            onAction: ((String?, AppScriptInfo?) -> Unit)?,
            isNested: Boolean,
            showThreadLink: Boolean,
            threadScript: AppScriptInfo?,
            excludedTypes: List<String>,
            parentComposer: UiComposer,
            changed: Int,
            defaults: Int
        ) {
            // Opens the restart group that is closed by the endRestartGroup call on the
            // early-return path or at the very end; exactly one of the two runs per call, so the
            // group is always balanced.
            val composer = parentComposer.startRestartGroup(1534028077)
            // Worked example: defaults = 6 sets bits 2 and 4, so the handler becomes a do-nothing
            // lambda and nested becomes false, while showThreadLink and threadScript are still
            // taken from the arguments.
            val handler = if ((defaults and 2) != 0) ({ _: String?, _: AppScriptInfo? -> }) else onAction
            // Without bit 4, isNested is used as passed; the nested value drives the 56dp indent
            // and the 32dp avatar further down.
            val nested = if ((defaults and 4) != 0) false else isNested
            val showThread = if ((defaults and 8) != 0) false else showThreadLink
            val thread = if ((defaults and 0x10) != 0) null else threadScript

            // Widening to Iterable<String?> lets contains accept the nullable item.type without a
            // cast.
            val types: Iterable<String?> = excludedTypes
            // An item whose type is listed in excludedTypes emits no nodes at all, and neither do
            // its nested children, because the recursion below is never reached.
            if (types.contains(item.type)) {
                // Even on the skip path the restart scope is registered, so a later recomposition
                // can call this function again with the same arguments and the lowest bit of
                // changed set.
                composer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
                    InlineComposable(item, handler, nested, showThread, thread, excludedTypes, nextComposer,
                        changed or 1, defaults)
                }
                return
            }

            // Header row: light grey (0xFFF3F3F3) rounded background, indented further for nested items.
            val topPadding = Dimensions.dp(12.0f)
            // Nested items start 56dp in instead of 16dp, which lines them up under the parent's
            // text rather than under its avatar.
            val startPadding = Dimensions.dp(if (nested) 56.0f else 16.0f)
            val endPadding = Dimensions.dp(16.0f)
            // The calls are nested as fillMaxWidth(background(padding(...))), so the outer padding
            // is the first link in the chain and the background follows it. The margin therefore
            // stays outside the rounded shaded area.
            val backgroundModifier = SizeModifiers.fillMaxWidth(
                BackgroundModifiers.background(
                    PaddingModifiers.paddingWithDefaults(UiModifier.EMPTY, startPadding, topPadding, endPadding, 0.0f, 8),
                    (composer.consume(ThemeLocals.colors()) as ThemeColors).resolve(
                        ColorValues.color((4294177779L and 0xffffffffL) shl 32), ContrastModeColor.Background1, false),
                    CornerShapes.rounded(Dimensions.dp(4.0f))))
            val innerHorizontal = Dimensions.dp(12.0f)
            val innerEnd = Dimensions.dp(12.0f)
            // Adds 12dp horizontal and 8dp vertical inner padding on top of the shaded background
            // modifier, so the content sits inside the rounded box.
            val headerModifier = PaddingModifiers.padding(backgroundModifier, innerHorizontal, Dimensions.dp(8.0f),
                innerEnd, Dimensions.dp(8.0f))
            // Starts the header row node; its groups and node are closed in reverse order by the
            // last five end calls before the action row. The column with the title, post and links
            // is nested inside this row, after the avatar.
            composer.startReplaceableGroup(693286680)
            val headerArrangement = Arrangements.start()
            val headerPolicy = RowLayouts.rowMeasurePolicy(headerArrangement, Alignments.Defaults.top(), composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val headerDensity = composer.consume(CompositionLocals.density()) as UiDensity
            val headerDirection = composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
            val headerViewConfiguration = composer.consume(CompositionLocals.viewConfiguration()) as UiViewConfiguration
            val headerFactory = UiNode.Setters.nodeFactory()
            val headerContent = LayoutMaterializer.materializerOf(headerModifier)
            // The node can only be created when the composer's applier is a UiApplier; any other
            // applier makes this throw IllegalStateException before a node is started. The same
            // check guards each node below.
            if (composer.applier() !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            // The node is created on the first composition (inserting) and reused otherwise; it
            // must exist before its measure policy, density, layout direction and view
            // configuration are set between disableReusing and enableReusing.
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(headerFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdater.set(composer, headerPolicy, UiNode.Setters.setMeasurePolicy())
            NodeUpdater.set(composer, headerDensity, UiNode.Setters.setDensity())
            NodeUpdater.set(composer, headerDirection, UiNode.Setters.setLayoutDirection())
            NodeUpdater.set(composer, headerViewConfiguration, UiNode.Setters.setViewConfiguration())
            composer.enableReusing()
            // Runs the modifier content for this node after its properties are set, so the padding
            // and background apply to the row just emitted.
            headerContent.invoke(SkipUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)

            // Only the first FeedHeader among the elements is used; any further headers are
            // ignored, and with none the avatar and title are both skipped.
            val header = item.elements.filterIsInstance<FeedHeader>().firstOrNull()
            composer.startReplaceableGroup(-1463827227)
            val avatarUrl = header?.avatarUrl
            // The avatar is drawn only when a header exists and has an avatar URL; otherwise the
            // row starts directly with the text column.
            if (header != null && avatarUrl != null) {
                composer.startReplaceableGroup(1157296644)
                // The resolved URL is remembered per avatarUrl. It is rebuilt only when avatarUrl
                // changes or nothing is stored yet (the empty sentinel), so a placeholder set by
                // the failure callback survives recompositions of the same item.
                val avatarChanged = composer.changed(avatarUrl)
                var remembered = composer.rememberedValue()
                if (avatarChanged || remembered === UiComposer.Defaults.empty()) {
                    // Wrapping the URL in mutable state lets onLoadFailed swap it later and have
                    // the avatar drawn again with the new value.
                    remembered = UiHelpers.mutableState(ImageUrls.resolveDefault(avatarUrl, null, false, 6, null), null)
                    composer.updateRememberedValue(remembered)
                }
                composer.endReplaceableGroup()
                val avatarState = remembered as MutableValue
                val currentUrl = avatarState.get() as String
                // Worked example: if the resolved URL already points at icon.nophoto/file.png and
                // the header shows initials, photoUrl is null, no painter is built, and the avatar
                // shows its label instead of the placeholder image.
                val photoUrl = if (currentUrl.contains("icon.nophoto/file.png") && header.showsInitials) null else currentUrl
                composer.startReplaceableGroup(-1463826878)
                val avatarPainter: ImagePainter?
                if (photoUrl == null) {
                    avatarPainter = null
                } else {
                    val requestUrl = avatarState.get() as String
                    composer.startReplaceableGroup(309201794)
                    val context = composer.consume(AndroidLocals.context()) as Context
                    val builder = PhotoRequest.Builder(context)
                    // The request reads the URL from the remembered state, so after a failure swap
                    // the next composition requests the placeholder instead.
                    builder.data = requestUrl
                    // Falls back to the placeholder photo when the avatar cannot be loaded.
                    builder.callback = object : PhotoRequest.Callback {
                        override fun onLoadFailed() {
                            // Worked example: an avatar fails to load with showsInitials false, so
                            // the state becomes the resolved placeholder URL. If the placeholder
                            // then fails too, the contains check stops a second swap. With
                            // showsInitials true the state is left unchanged.
                            if (!header.showsInitials
                                && !(avatarState.get() as String).contains("icon.nophoto/file.png")) {
                                avatarState.set(ImageUrls.resolve("icon.nophoto/file.png", AppServices.urlBase(), false))
                            }
                        }

                        override fun onCancel(request: PhotoRequest) {}

                        override fun onStart(request: PhotoRequest) {}
                    }
                    // A single CircleTransformation crops the loaded photo to a circle before the
                    // painter draws it.
                    builder.transformations = UiHelpers.copyTransformations(
                        arrayOf<PhotoTransformation>(CircleTransformation()).toList())
                    // The painter is remembered inside the 309201794 group, which exists only when
                    // photoUrl is non-null, so switching between photo and no photo changes the
                    // group structure rather than reusing a stale painter.
                    avatarPainter = UiHelpers.rememberPainter(builder.build(), composer)
                    composer.endReplaceableGroup()
                }
                composer.endReplaceableGroup()
                // Nested avatars are 32dp and top-level avatars are 42dp.
                val avatarSize = Dimensions.dp(if (nested) 32.0f else 42.0f)
                val title = header.title
                // A null title gives an empty string, so the label helper always receives text.
                val avatarLabel = UiHelpers.avatarLabel(title ?: "")
                val showsInitials = header.showsInitials
                // onAction must be non-null unless bit 2 of defaults is set; otherwise the !!
                // throws when the avatar is tapped. The same holds for every click handler below.
                val onAvatarClick: () -> Unit = { handler!!.invoke(header.action, header.script) }
                AvatarViews.avatar(avatarSize, avatarPainter, avatarLabel, null, showsInitials, onAvatarClick, composer, 0, 8)
            }
            composer.endReplaceableGroup()

            val columnArrangement = Arrangements.top()
            // The column fills the remaining size of the header row and gets 8dp and 0dp symmetric
            // padding.
            val columnModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxSize(UiModifier.EMPTY),
                Dimensions.dp(8.0f), Dimensions.dp(0.0f))
            composer.startReplaceableGroup(-483455358)
            // Column children stack from the top and align to the start edge.
            val columnPolicy = ColumnLayouts.columnMeasurePolicy(columnArrangement, Alignments.Defaults.start(), composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val columnDensity = composer.consume(CompositionLocals.density()) as UiDensity
            val columnDirection = composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
            val columnViewConfiguration = composer.consume(CompositionLocals.viewConfiguration()) as UiViewConfiguration
            val columnFactory = UiNode.Setters.nodeFactory()
            val columnContent = LayoutMaterializer.materializerOf(columnModifier)
            if (composer.applier() !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(columnFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdater.set(composer, columnPolicy, UiNode.Setters.setMeasurePolicy())
            NodeUpdater.set(composer, columnDensity, UiNode.Setters.setDensity())
            NodeUpdater.set(composer, columnDirection, UiNode.Setters.setLayoutDirection())
            NodeUpdater.set(composer, columnViewConfiguration, UiNode.Setters.setViewConfiguration())
            composer.enableReusing()
            columnContent.invoke(SkipUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1163856341)
            composer.startReplaceableGroup(1995608288)
            // The title line is built only when a header exists; without one the column starts
            // with the post text.
            if (header != null) {
                composer.startReplaceableGroup(1995608326)
                // Title in the foreground colour, followed by " • subtitle" in grey (0xFF7D8082).
                val titleBuilder = StyledText.Builder(0.toByte())
                val colors = composer.consume(ThemeLocals.colors()) as ThemeColors
                val titleColor = colors.resolve(ColorValues.unspecified(), ContrastModeColor.Foreground1, false)
                val titleSize = TextUnits.fromBits(java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL or 0x100000000L)
                val titleWeight = TextWeight.bold()
                // pushStyle returns a stack index that the finally block pops, so the style stack
                // stays balanced even if appending throws.
                val titleStyleIndex = titleBuilder.pushStyle(TextSpanStyle(titleColor, titleSize, titleWeight, null, null,
                    null, null, 0L, null, null, null, 0L, null, null, 16376))
                try {
                    // A null title appends nothing visible but still pushes and pops the bold 14
                    // size span.
                    val name = header.title ?: ""
                    titleBuilder.text.append(name)
                } finally {
                    titleBuilder.pop(titleStyleIndex)
                }
                // The subtitle colour literal is used directly and not passed through
                // ThemeColors.resolve, unlike the title colour, so it does not follow the
                // contrast-mode slots.
                val subtitleStyleIndex = titleBuilder.pushStyle(TextSpanStyle(
                    ColorValues.color((4286414978L and 0xffffffffL) shl 32),
                    TextUnits.fromBits(java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL or 0x100000000L),
                    null, null, null, null, null, 0L, null, null, null, 0L, null, null, 16380))
                try {
                    // Worked example: subtitle "2h" appends " • 2h"; a null or empty subtitle
                    // appends an empty string, so the title stands alone with no separator.
                    val subtitle = header.subtitle?.takeIf { it.isNotEmpty() }?.let { " \u2022 $it" }
                    titleBuilder.text.append(subtitle ?: "")
                } finally {
                    titleBuilder.pop(subtitleStyleIndex)
                }
                // The built text carries two spans, bold title and grey subtitle, and is drawn by
                // a single annotatedText call.
                val titleText = titleBuilder.build()
                composer.endReplaceableGroup()
                TextViews.annotatedText(titleText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    null, null, composer, 0, 0, 131070)
            }
            composer.endReplaceableGroup()

            // Only the first PostBody is shown; with none, neither the post text nor the media box
            // is emitted.
            val post = item.elements.filterIsInstance<PostBody>().firstOrNull()
            composer.startReplaceableGroup(1995609178)
            if (post != null) {
                val helper = ThemeHelper.Companion.getInstance()
                // The hashtag colour comes from navigation_bar.background_color in the default
                // theme configuration, with -1 passed as parseColor's second argument. The Int is
                // widened to Long and shifted left by 32, so its 32 bits land in the high half.
                // The footer and thread links read the same value.
                val hashtagColor = ColorValues.color(helper.parseColor(helper.themeConfig()
                    .getDefault().path("navigation_bar").path("background_color").asText(), -1).toLong() shl 32)
                // A null post text is shown as an empty string, so hashtagText always receives
                // text.
                val postText = post.text ?: ""
                val hashtags = post.hashtags
                val postColor = (composer.consume(ThemeLocals.colors()) as ThemeColors)
                    .resolve(ColorValues.unspecified(), ContrastModeColor.Foreground1, false)
                val postSize = TextUnits.fromBits(java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL or 0x100000000L)
                val postStyle = TextAppearance(postColor, postSize, null, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, null, null, 0L, null, 262140)
                // Post text gets 4dp top padding. Hashtag spans are drawn in the theme colour, and
                // taps on them reach the lambda below.
                HashtagTexts.hashtagText(postText,
                    PaddingModifiers.paddingWithDefaults(UiModifier.EMPTY, 0.0f, Dimensions.dp(4.0f), 0.0f, 0.0f, 13),
                    hashtagColor, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, postStyle, hashtags,
                    { tag: String, position: Int ->
                        val match = post.hashtags.firstOrNull { it.tag == tag && it.position == position }
                        val script = match?.script
                        if (script != null) {
                            // Hashtag taps always report the fixed action "feed_hashtag", together
                            // with that hashtag's script.
                            handler!!.invoke("feed_hashtag", script)
                        }
                    }, null, composer, 48, 16777216, 589816)
                // The box is emitted for every post, even when mediaUrl is null, and is then just
                // empty; its groups and node close in the five end calls after the media check.
                val boxAlignment = Alignments.Defaults.topStart()
                val boxModifier = SizeModifiers.fillMaxWidth(UiModifier.EMPTY)
                composer.startReplaceableGroup(733328855)
                val boxPolicy = BoxLayouts.boxMeasurePolicy(boxAlignment, false, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val boxDensity = composer.consume(CompositionLocals.density()) as UiDensity
                val boxDirection = composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
                val boxViewConfiguration = composer.consume(CompositionLocals.viewConfiguration()) as UiViewConfiguration
                val boxFactory = UiNode.Setters.nodeFactory()
                val boxContent = LayoutMaterializer.materializerOf(boxModifier)
                if (composer.applier() !is UiApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.inserting()) {
                    composer.createNode(boxFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdater.set(composer, boxPolicy, UiNode.Setters.setMeasurePolicy())
                NodeUpdater.set(composer, boxDensity, UiNode.Setters.setDensity())
                NodeUpdater.set(composer, boxDirection, UiNode.Setters.setLayoutDirection())
                NodeUpdater.set(composer, boxViewConfiguration, UiNode.Setters.setViewConfiguration())
                composer.enableReusing()
                boxContent.invoke(SkipUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val mediaUrl = post.mediaUrl
                // Media is drawn only when the post has a media URL; its info, size and style are
                // passed through as they are.
                if (mediaUrl != null) {
                    MediaViews.mediaView(mediaUrl, post.mediaInfo, post.mediaSize, post.mediaStyle, true, composer,
                        24576, 0)
                }
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()

            // The links row sits inside the column, under the post. Its children are centred
            // vertically and it has 8dp and 0dp symmetric padding.
            val linksModifier = PaddingModifiers.paddingSymmetric(UiModifier.EMPTY, Dimensions.dp(8.0f), Dimensions.dp(0.0f))
            val linksAlignment = Alignments.Defaults.centerVertically()
            composer.startReplaceableGroup(693286680)
            val linksPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start(), linksAlignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val linksDensity = composer.consume(CompositionLocals.density()) as UiDensity
            val linksDirection = composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
            val linksViewConfiguration = composer.consume(CompositionLocals.viewConfiguration()) as UiViewConfiguration
            val linksFactory = UiNode.Setters.nodeFactory()
            val linksContent = LayoutMaterializer.materializerOf(linksModifier)
            if (composer.applier() !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(linksFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdater.set(composer, linksPolicy, UiNode.Setters.setMeasurePolicy())
            NodeUpdater.set(composer, linksDensity, UiNode.Setters.setDensity())
            NodeUpdater.set(composer, linksDirection, UiNode.Setters.setLayoutDirection())
            NodeUpdater.set(composer, linksViewConfiguration, UiNode.Setters.setViewConfiguration())
            composer.enableReusing()
            linksContent.invoke(SkipUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            composer.startReplaceableGroup(-769284747)
            // Every FeedLink is shown in element order, each as bold 12-size text with 8dp end
            // padding; a tap sends the link's own action and script.
            for (link in item.elements.filterIsInstance<FeedLink>()) {
                val label = link.label
                val linkModifier = ClickModifiers.clickable(
                    PaddingModifiers.paddingWithDefaults(UiModifier.EMPTY, 0.0f, 0.0f, Dimensions.dp(8.0f), 0.0f, 11),
                    false, null, null, { handler!!.invoke(link.action, link.script) }, 7)
                val linkColor = (composer.consume(ThemeLocals.colors()) as ThemeColors).resolve(
                    ColorValues.color((4286414978L and 0xffffffffL) shl 32), ContrastModeColor.Foreground2, false)
                val linkWeight = TextWeight.bold()
                val linkStyle = TextAppearance(linkColor, 0L, linkWeight, null, null, null, null, 0L, null, null, null, 0L,
                    null, null, null, null, 0L, null, 262138)
                TextViews.text(label, linkModifier, 0L,
                    TextUnits.fromBits(java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL or 0x100000000L),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, null, linkStyle, composer, 3072, 0, 32756)
            }
            // Closes the links-row groups, then the links node; the end calls that follow close
            // the column and then the header row, in the reverse of their opening order.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Action row below the header, with the same indentation.
            val actionsTop = Dimensions.dp(8.0f)
            // The action row repeats the header's 56dp or 16dp start indent and uses an 8dp top
            // gap, so actions line up under the shaded header.
            val actionsStart = if (nested) Dimensions.dp(56.0f) else Dimensions.dp(16.0f)
            val actionsEnd = Dimensions.dp(16.0f)
            val actionsModifier = PaddingModifiers.paddingWithDefaults(UiModifier.EMPTY, actionsStart, actionsTop,
                actionsEnd, 0.0f, 8)
            composer.startReplaceableGroup(693286680)
            val actionsArrangement = Arrangements.start()
            val actionsPolicy = RowLayouts.rowMeasurePolicy(actionsArrangement, Alignments.Defaults.top(), composer, 0)
            composer.startReplaceableGroup(-1323940314)
            val actionsDensity = composer.consume(CompositionLocals.density()) as UiDensity
            val actionsDirection = composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
            val actionsViewConfiguration = composer.consume(CompositionLocals.viewConfiguration()) as UiViewConfiguration
            val actionsFactory = UiNode.Setters.nodeFactory()
            val actionsContent = LayoutMaterializer.materializerOf(actionsModifier)
            if (composer.applier() !is UiApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            if (composer.inserting()) {
                composer.createNode(actionsFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdater.set(composer, actionsPolicy, UiNode.Setters.setMeasurePolicy())
            NodeUpdater.set(composer, actionsDensity, UiNode.Setters.setDensity())
            NodeUpdater.set(composer, actionsDirection, UiNode.Setters.setLayoutDirection())
            NodeUpdater.set(composer, actionsViewConfiguration, UiNode.Setters.setViewConfiguration())
            composer.enableReusing()
            actionsContent.invoke(SkipUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            // The row scope is kept so the spacer after the actions can take a weight.
            val rowScope: RowLayoutScope = RowScopes.INSTANCE
            // toList keeps a fixed list, so lastIndex below matches the number of actions drawn.
            val actionItems = item.elements.filterIsInstance<FeedActionItem>().toList()
            composer.startReplaceableGroup(-1463822058)
            // Each action becomes its own clickable row node holding an optional icon and a label;
            // a tap sends that action's action string and script.
            actionItems.forEachIndexed { index, action ->
                val actionAlignment = Alignments.Defaults.centerVertically()
                val clickableModifier = ClickModifiers.clickable(UiModifier.EMPTY, false, null, null,
                    { handler!!.invoke(action.action, action.script) }, 7)
                val size = IntrinsicSize.Min
                // The when covers both IntrinsicSize values; with size fixed at Min, the
                // MinWidthModifier branch is the one taken.
                val actionModifier = when (size) {
                    IntrinsicSize.Min -> clickableModifier.then(MinWidthModifier.INSTANCE)
                    IntrinsicSize.Max -> clickableModifier.then(MaxWidthModifier.INSTANCE)
                }
                composer.startReplaceableGroup(693286680)
                val actionPolicy = RowLayouts.rowMeasurePolicy(Arrangements.start(), actionAlignment, composer, 48)
                composer.startReplaceableGroup(-1323940314)
                val actionDensity = composer.consume(CompositionLocals.density()) as UiDensity
                val actionDirection = composer.consume(CompositionLocals.layoutDirection()) as LayoutDirection
                val actionViewConfiguration = composer.consume(CompositionLocals.viewConfiguration()) as UiViewConfiguration
                val actionFactory = UiNode.Setters.nodeFactory()
                val actionContent = LayoutMaterializer.materializerOf(actionModifier)
                if (composer.applier() !is UiApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.inserting()) {
                    composer.createNode(actionFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdater.set(composer, actionPolicy, UiNode.Setters.setMeasurePolicy())
                NodeUpdater.set(composer, actionDensity, UiNode.Setters.setDensity())
                NodeUpdater.set(composer, actionDirection, UiNode.Setters.setLayoutDirection())
                NodeUpdater.set(composer, actionViewConfiguration, UiNode.Setters.setViewConfiguration())
                composer.enableReusing()
                actionContent.invoke(SkipUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                val iconUrl = action.iconUrl
                composer.startReplaceableGroup(-1609548521)
                // Actions without an icon URL show only their label; with one, a 24 by 24 dp icon
                // is drawn with an unspecified tint.
                if (iconUrl != null) {
                    val tint = IconTints.unspecified()
                    val resolvedIcon = ImageUrls.resolveDefault(iconUrl, null, false, 6, null)
                    composer.startReplaceableGroup(1998134191)
                    // The painter is remembered inside its own group, so it is kept across
                    // recompositions while this action's icon URL stays the same.
                    val iconPainter = UiHelpers.rememberPainterForUrl(resolvedIcon, composer)
                    composer.endReplaceableGroup()
                    val iconModifier = SizeModifiers.size(UiModifier.EMPTY, Dimensions.dp(24.0f), Dimensions.dp(24.0f))
                    IconViews.icon(iconPainter, null, iconModifier, tint, composer, 3504, 0)
                }
                composer.endReplaceableGroup()
                val actionLabel = action.label
                // No leading gap before the first action, no trailing gap after the last one.
                val labelModifier = PaddingModifiers.paddingWithDefaults(UiModifier.EMPTY,
                    if (index == 0) Dimensions.dp(0.0f) else Dimensions.dp(8.0f),
                    0.0f,
                    if (index != actionItems.lastIndex) Dimensions.dp(8.0f) else Dimensions.dp(0.0f),
                    0.0f, 10)
                val labelColor = (composer.consume(ThemeLocals.colors()) as ThemeColors).resolve(
                    ColorValues.color((4286414978L and 0xffffffffL) shl 32), ContrastModeColor.Foreground2, false)
                // Action labels use weight 600 at size 12, in the grey literal resolved through
                // Foreground2.
                val labelWeight = TextWeight(600)
                val labelSize = TextUnits.fromBits(java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL or 0x100000000L)
                TextViews.text(actionLabel, labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, TextAppearance(labelColor, labelSize, labelWeight, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, null, null, 0L, null, 262136), composer, 0, 0, 32764)
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
            // The weighted spacer takes the leftover width of the action row, so the footer link
            // and the thread link that follow sit at the row's end side.
            UiHelpers.spacer(rowScope.weight(UiModifier.EMPTY, 1.0f, true), composer, 0)

            // Only the first FeedFooterLink is shown; its tap sends the footer's action and
            // script.
            val footer = item.elements.filterIsInstance<FeedFooterLink>().firstOrNull()
            composer.startReplaceableGroup(-1463820560)
            if (footer != null) {
                val footerLabel = footer.label
                val helper = ThemeHelper.Companion.getInstance()
                val footerColor = ColorValues.color(helper.parseColor(helper.themeConfig()
                    .getDefault().path("navigation_bar").path("background_color").asText(), -1).toLong() shl 32)
                val footerWeight = TextWeight(600)
                val footerSize = TextUnits.fromBits(java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL or 0x100000000L)
                val footerStyle = TextAppearance(footerColor, footerSize, footerWeight, null, null, null, null, 0L, null,
                    null, null, 0L, null, null, null, null, 0L, null, 262136)
                TextViews.text(footerLabel,
                    ClickModifiers.clickable(UiModifier.EMPTY, false, null, null,
                        { handler!!.invoke(footer.action, footer.script) }, 7),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, footerStyle, composer, 0, 0, 32764)
            }
            composer.endReplaceableGroup()
            composer.startReplaceableGroup(-769281837)
            // The thread link appears only when showThread is true. The recursive calls below pass
            // false, so nested items never show it.
            if (showThread) {
                // The label is looked up by the translation key, not hard-coded text.
                val threadLabel = AppServices.translations().translate("feed.show_this_thread")
                val helper = ThemeHelper.Companion.getInstance()
                val threadColor = ColorValues.color(helper.parseColor(helper.themeConfig()
                    .getDefault().path("navigation_bar").path("background_color").asText(), -1).toLong() shl 32)
                val threadWeight = TextWeight(600)
                val threadSize = TextUnits.fromBits(java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL or 0x100000000L)
                val threadStyle = TextAppearance(threadColor, threadSize, threadWeight, null, null, null, null, 0L, null,
                    null, null, 0L, null, null, null, null, 0L, null, 262136)
                TextViews.text(threadLabel,
                    ClickModifiers.clickable(UiModifier.EMPTY, false, null, null,
                        { handler!!.invoke(item.action, thread) }, 7),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, threadStyle, composer, 0, 0, 32764)
            }
            composer.endReplaceableGroup()
            // These end calls close the action row in reverse order of the opening calls at the
            // start of the row.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()

            // Nested items are rendered recursively, indented and without the thread link.
            for (child in item.elements.filterIsInstance<FeedItem>()) {
                // defaults 24 sets bits 8 and 0x10, so showThreadLink and threadScript take their
                // defaults false and null, the same values passed explicitly. Children reuse the
                // parent's handler and excludedTypes, so exclusion applies at every depth.
                InlineComposable(child, handler, true, false, null, excludedTypes, composer,
                    changed and 0x70 or 0x40188, 24)
            }
            // When endRestartGroup returns a scope, the lambda is registered so this item alone
            // can be drawn again with the same arguments and the lowest bit of changed set.
            composer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
                InlineComposable(item, handler, nested, showThread, thread, excludedTypes, nextComposer,
                    changed or 1, defaults)
            }
        }
    }
}
