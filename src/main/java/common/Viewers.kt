/*
 * Renders the list of people watching a live stream and provides two helpers for image requests.
 * ViewersList opens a box node and fills it either with a lazy column of ViewerRow items, one per
 * participant and keyed by pid, or with a padded, centered empty-state text when there are no
 * participants. ViewerRow builds a clickable row holding a 32 dp avatar and a column with name and
 * subtitle; a tap reports the pid to onClick. Both composables open and close composer groups and
 * nodes in strictly nested order, and each registers a restart lambda that calls itself again with
 * the same arguments. createViolation turns a failed request into an error result, and
 * isHardwareBitmapAllowed checks a bitmap config against a request.
 */
package common

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.compose.ui.unit.LayoutDirection
import coil.request.NullRequestDataException
import coil.size.Scale
import com.prirero.android.ui.livestream.model.Participant
import kotlin.jvm.internal.Intrinsics

/**
 * Composables listing the viewers of a live stream, plus helpers for image requests.
 */
class Viewers(
    @JvmField val owner: RequestOwner,
    @JvmField val callbacks: CallbackRegistry,
    tracer: Diagnostics.Tracer
) {
    /**
     * Built once per instance from the constructor's tracer, which is not stored anywhere else.
     */
    @JvmField
    val bitmapPolicy: BitmapPolicy = BitmapPolicies.create(tracer)

    /**
     * Every composable and helper lives here as a static function, so none of them can read owner,
     * callbacks or bitmapPolicy.
     */
    companion object {

        /**
         * Lists the viewers of a stream, or shows an empty-state text when there are none.
         *
         * @param event holds the participants to list
         * @param showWatchers passed to every [ViewerRow]; picks a generated initials avatar over the placeholder photo
         * @param onClick receives the pid of the tapped viewer
         */
        @JvmStatic
        fun ViewersList(
            modifier: UiModifier?,
            event: ViewersData,
            showWatchers: Boolean,
            onClick: (String) -> Unit,
            `$composer`: UiComposer,
            `$changed`: Int,
            `$default`: Int
        ) {
            // Opens the restart group that endRestartGroup closes at the end of the function;
            // every start between the two must have a matching end, in reverse order.
            val composer = `$composer`.startRestartGroup(648790153)
            // Bit 0 of `$default` is set when the caller omitted modifier, and the box then fills
            // all available space; with bit 0 clear the given modifier is used as is.
            val resolvedModifier = if ((`$default` and 1) != 0) {
                SizeModifiers.fillMaxSize(UiModifier.EMPTY)
            } else {
                modifier
            }
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isEnabled()) {
                // trace marker for the composition tracer
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.ui.livestream.compose.composables.ViewersList (Viewers.kt:33)",
                    ""
                )
            }
            // The string provider and text colors come from composition locals; a provider of
            // another type makes these casts throw ClassCastException.
            val strings = composer.consume(StringLocals.local()) as StringProvider
            val colors = composer.consume(ColorLocals.local()) as TextColors
            val listState = ListStates.rememberListState(composer)
            // Only the low slot of `$changed` is kept here; the lazy column receives it at the end
            // of its argument list.
            val modifierBits = `$changed` and 0xe

            // Box layout node
            composer.startReplaceableGroup(733328855)
            val boxShift = modifierBits shr 3
            val measurePolicy = BoxLayouts.measurePolicy(
                UiAlignment.Companion.topStart(),
                false,
                composer,
                (boxShift and 0xe) or (boxShift and 0x70)
            )
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(LayoutLocals.density()) as UiDensity
            val layoutDirection = composer.consume(LayoutLocals.layoutDirection()) as LayoutDirection
            val viewConfiguration = composer.consume(LayoutLocals.viewConfiguration()) as UiViewConfiguration
            val nodeFactory = UiNode.Companion.factory()
            val materializer = ModifierMaterializer.materializerOf(resolvedModifier)
            val boxFlags = ((((modifierBits shl 3) and 0x70) shl 9) and 0x1c00) or 6
            // Layout nodes can only be emitted through a NodeApplier, so any other applier is
            // rejected with IllegalStateException before a node is created.
            if (composer.applier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // On first composition a fresh node is created from the factory; on later passes the
            // node already at this position is reused.
            if (composer.isInserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            // Measure policy, density, layout direction and view configuration are each pushed
            // into the node through its own setter while reuse is disabled.
            NodeUpdater.set(composer, measurePolicy, UiNode.Companion.measurePolicySetter())
            NodeUpdater.set(composer, density, UiNode.Companion.densitySetter())
            NodeUpdater.set(composer, layoutDirection, UiNode.Companion.layoutDirectionSetter())
            NodeUpdater.set(composer, viewConfiguration, UiNode.Companion.viewConfigurationSetter())
            composer.enableReusing()
            materializer.invoke(SkippableNodeUpdater(composer), composer, (boxFlags shr 3) and 0x70)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-2137368960)
            if ((((boxFlags shr 9) and 0xe) and 0xb) == 2 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else if (((((modifierBits shr 6) and 0x70) or 6) and 0x51) == 16 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else if (!event.participants.isEmpty()) {
                composer.startReplaceableGroup(-1727655001)
                LazyLists.lazyColumn(
                    resolvedModifier, listState, null, false, null, null, null, false,
                    { listScope: LazyItemsScope ->
                        val participants = event.participants
                        // Each item's key is its participant's pid, looked up by index in the same
                        // participants list that supplies the size, so key, type and content
                        // always describe the same viewer.
                        val key: ((Participant) -> Any)? = { participant: Participant -> participant.pid }
                        // Every participant reports a null content type, so all rows share one
                        // type.
                        val contentType: (Participant) -> Any? = { _: Participant -> null }
                        val size = participants.size
                        val itemKey: ((Int) -> Any)? = if (key != null) {
                            { index: Int -> key(participants[index]) }
                        } else {
                            null
                        }
                        val itemType: (Int) -> Any? = { index: Int -> contentType(participants[index]) }
                        val itemContent = RestartableContent(-632812321, true)
                        // Each row gets a null modifier with `$default` set to 1, so ViewerRow
                        // falls back to full width; showWatchers and onClick are forwarded
                        // unchanged.
                        itemContent.update { _: Any?, index: Int, itemComposer: UiComposer, _: Int ->
                            ViewerRow(
                                null,
                                participants[index],
                                showWatchers,
                                onClick,
                                itemComposer,
                                `$changed` and 0x1f80,
                                1
                            )
                        }
                        listScope.items(size, itemKey, itemType, itemContent)
                    },
                    composer, modifierBits, 252
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1727655287)
                // The empty state is the localized string for the watchers-empty key, padded 32 dp
                // on the resolved modifier, drawn in the first palette color and centered.
                val paddedModifier = PaddingModifiers.padding(resolvedModifier, DpValues.dp(32.0f))
                val emptyText = strings.getString("live-stream.who_is_watching.empty")
                val textColor = colors.palette[0].value
                TextComposables.text(
                    emptyText, paddedModifier, textColor, 0L, null, null, null, 0L, null,
                    TextAlignment.boxed(TextAlignment.center()),
                    0L, 0, false, 0, null, null, composer, 0, 0, 65016
                )
                composer.endReplaceableGroup()
            }
            // These ends close, in reverse order, the two content groups, the box node, the
            // layout-locals group and the box group opened above.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            // endRestartGroup returns a scope only when this call can be recomposed; the lambda
            // then replays the call with bit 0 of `$changed` forced on and `$default` unchanged,
            // so an omitted modifier is resolved again.
            composer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
                ViewersList(
                    resolvedModifier,
                    event,
                    showWatchers,
                    onClick,
                    nextComposer,
                    `$changed` or 1,
                    `$default`
                )
            }
        }

        /**
         * One viewer: avatar, name and subtitle. Tapping the row reports the viewer's pid.
         *
         * @param participant the viewer to show
         * @param showWatchers true draws an initials avatar from the viewer's name, false loads the placeholder photo
         * @param onClick receives the pid of the viewer
         */
        @JvmStatic
        fun ViewerRow(
            modifier: UiModifier?,
            participant: Participant,
            showWatchers: Boolean,
            onClick: (String) -> Unit,
            `$composer`: UiComposer,
            `$changed`: Int,
            `$default`: Int
        ) {
            // Matched by endRestartGroup at the end of the function, whether the body runs or is
            // skipped.
            val composer = `$composer`.startRestartGroup(-1296953428)
            val modifierDefaulted = `$default` and 1
            var rowModifier = modifier
            var dirty: Int
            // Each parameter has a three-bit slot in dirty: 6 shifted into the slot when the
            // parameter was defaulted, 4 when the composer reports it changed, 2 when it is the
            // same. For example, a participant equal to the last pass adds 16 (2 shl 3), a new one
            // adds 32.
            if (modifierDefaulted != 0) {
                dirty = `$changed` or 6
            } else if ((`$changed` and 0xe) == 0) {
                dirty = (if (composer.changed(modifier)) 4 else 2) or `$changed`
            } else {
                dirty = `$changed`
            }
            // Bit 1 of `$default` covers participant, bit 2 showWatchers and bit 3 onClick; a slot
            // the caller already filled in `$changed` is kept without asking the composer.
            if ((`$default` and 2) != 0) {
                dirty = dirty or 0x30
            } else if ((`$changed` and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(participant)) 32 else 16)
            }
            if ((`$default` and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((`$changed` and 0x380) == 0) {
                dirty = dirty or (if (composer.changedBoolean(showWatchers)) 256 else 128)
            }
            if ((`$default` and 8) != 0) {
                dirty = dirty or 0xc00
            } else if ((`$changed` and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(onClick)) 2048 else 1024)
            }
            // Adding 2 + 16 + 128 + 1024 gives 1170, the value of every slot reading unchanged. A
            // defaulted slot holds 6, and 6 and 3 is also 2, so it counts as unchanged too; bit 12
            // must be clear as well.
            if ((dirty and 0x16db) == 1170 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // The default width applies only when the body runs; on a skipped pass the
                // caller's null stays in rowModifier.
                if (modifierDefaulted != 0) {
                    rowModifier = SizeModifiers.fillMaxWidth(UiModifier.EMPTY)
                }
                val tracer = CompositionTracing.tracer
                if (tracer != null && tracer.isEnabled()) {
                    // trace marker for the composition tracer
                    Intrinsics.checkNotNullParameter(
                        "com.prirero.android.ui.livestream.compose.composables.ViewerRow (Viewers.kt:66)",
                        ""
                    )
                }
                val colors = composer.consume(ColorLocals.local()) as TextColors
                // The whole row is padded 8 dp before the click handling is added.
                val paddedModifier = PaddingModifiers.padding(rowModifier, DpValues.dp(8.0f))

                // remembered click handler, recreated when onClick or participant change
                composer.startReplaceableGroup(511388516)
                // Both change checks run on every pass before the test, so each one compares
                // against its own remembered value even when the other already reports a change.
                val onClickChanged = composer.changed(onClick)
                val participantChanged = composer.changed(participant)
                var clickHandler = composer.rememberedValue()
                // A new lambda replaces the remembered one when onClick or participant changed, or
                // when nothing has been remembered yet; otherwise the old handler keeps the pid it
                // captured.
                if ((onClickChanged or participantChanged) || clickHandler === UiComposer.Companion.empty()) {
                    clickHandler = { onClick(participant.pid) }
                    composer.updateRememberedValue(clickHandler)
                }
                composer.endReplaceableGroup()
                @Suppress("UNCHECKED_CAST")
                val clickableModifier = ClickableModifiers.clickable(
                    paddedModifier, false, null, null, clickHandler as () -> Unit, 7
                )

                // Row layout node
                composer.startReplaceableGroup(693286680)
                val rowArrangement = UiArrangement.rowDefault()
                val rowPolicy = RowLayouts.measurePolicy(
                    rowArrangement, UiAlignment.Companion.rowAlignment(), composer, 0
                )
                composer.startReplaceableGroup(-1323940314)
                val rowDensity = composer.consume(LayoutLocals.density()) as UiDensity
                val rowDirection = composer.consume(LayoutLocals.layoutDirection()) as LayoutDirection
                val rowViewConfiguration = composer.consume(LayoutLocals.viewConfiguration()) as UiViewConfiguration
                val rowFactory = UiNode.Companion.factory()
                val rowMaterializer = ModifierMaterializer.materializerOf(clickableModifier)
                if (composer.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(rowFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdater.set(composer, rowPolicy, UiNode.Companion.measurePolicySetter())
                NodeUpdater.set(composer, rowDensity, UiNode.Companion.densitySetter())
                NodeUpdater.set(composer, rowDirection, UiNode.Companion.layoutDirectionSetter())
                NodeUpdater.set(composer, rowViewConfiguration, UiNode.Companion.viewConfigurationSetter())
                composer.enableReusing()
                rowMaterializer.invoke(SkippableNodeUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-678309503)
                // The same row scope is used below both to align the avatar and to give the text
                // column its weight.
                val rowScope = RowContentScopes.DEFAULT as RowContent.Scope
                if (showWatchers) {
                    composer.startReplaceableGroup(1606838340)
                    composer.startReplaceableGroup(-492369756)
                    // The avatar bitmap is built only when no value has been remembered at this
                    // position; on later passes the stored bitmap is reused as is.
                    var avatarImage = composer.rememberedValue()
                    if (avatarImage === UiComposer.Companion.empty()) {
                        val name = participant.participant
                        val avatar = AvatarDrawables.create(
                            if (name != null) {
                                // A non-null name gives the label; otherwise the label comes from
                                // the pid's hash code, while the color always comes from that
                                // hash, so one pid gets the same color each time.
                                AvatarDrawables.labelFor(name)
                            } else {
                                AvatarDrawables.labelForHash(participant.pid.hashCode())
                            },
                            AvatarDrawables.colorForHash(participant.pid.hashCode())
                        )
                        // Width and height are 32 dp converted with the system display density and
                        // truncated; for example, a density of 2.625 gives 84 pixels.
                        val bitmap = ImageUtils.toBitmap(
                            avatar as Drawable,
                            (Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
                            (Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
                            null,
                            4
                        )
                        avatarImage = AndroidUiImageBitmap(bitmap) as UiImageBitmap
                        composer.updateRememberedValue(avatarImage)
                    }
                    composer.endReplaceableGroup()
                    // The avatar is drawn at 32 dp and aligned within the row by the avatar
                    // alignment.
                    val avatarSize = SizeModifiers.size(UiModifier.EMPTY, DpValues.dp(32.0f))
                    ImageComposables.imageFromBitmap(
                        avatarImage as UiImageBitmap,
                        "",
                        rowScope.align(avatarSize, UiAlignment.Companion.avatarAlignment()),
                        composer,
                        56
                    )
                    composer.endReplaceableGroup()
                } else {
                    composer.startReplaceableGroup(1606838767)
                    // The placeholder asset path is turned into a URL and loaded as the avatar.
                    val placeholderUrl = AssetUrls.resolve("icon.nophoto/file.png", null, false, 6, null)
                    composer.startReplaceableGroup(309201794)
                    val context = composer.consume(AndroidLocals.context()) as Context
                    // The request is built from the current Android context, with the avatar
                    // transformation applied, Scale.FILL and the default load options.
                    val builder = ImageRequestSpec.Builder(context)
                    builder.data = placeholderUrl
                    builder.transformations =
                        ImageUtils.copyList(arrayOf<ImageTransformation>(AvatarTransformation()).toList())
                    builder.scale = Scale.FILL
                    builder.loadOption(LoadOptions.DEFAULT)
                    val painter = ImageUtils.rememberPainter(builder.build(), composer)
                    composer.endReplaceableGroup()
                    val avatarSize = SizeModifiers.size(UiModifier.EMPTY, DpValues.dp(32.0f))
                    val alignedModifier = rowScope.align(avatarSize, UiAlignment.Companion.avatarAlignment())
                    ImageComposables.imageFromPainter(
                        painter as UiPainter, "", alignedModifier, null, null, 0.0f, null, composer, 48, 120
                    )
                    composer.endReplaceableGroup()
                }

                // Column layout node with name and subtitle
                val textModifier = PaddingModifiers.paddingWithDefaults(
                    rowScope.weight(UiModifier.EMPTY, 1.0f, true),
                    DpValues.dp(8.0f), 0.0f, 0.0f, 0.0f, 14
                )
                val columnArrangement = UiArrangement.columnDefault() as UiArrangement.ColumnSpacing
                composer.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnLayouts.measurePolicy(
                    columnArrangement, UiAlignment.Companion.columnAlignment(), composer, 6
                )
                composer.startReplaceableGroup(-1323940314)
                val columnDensity = composer.consume(LayoutLocals.density()) as UiDensity
                val columnDirection = composer.consume(LayoutLocals.layoutDirection()) as LayoutDirection
                val columnViewConfiguration = composer.consume(LayoutLocals.viewConfiguration()) as UiViewConfiguration
                val columnFactory = UiNode.Companion.factory()
                val columnMaterializer = ModifierMaterializer.materializerOf(textModifier)
                if (composer.applier() !is NodeApplier) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(columnFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                NodeUpdater.set(composer, columnPolicy, UiNode.Companion.measurePolicySetter())
                NodeUpdater.set(composer, columnDensity, UiNode.Companion.densitySetter())
                NodeUpdater.set(composer, columnDirection, UiNode.Companion.layoutDirectionSetter())
                NodeUpdater.set(composer, columnViewConfiguration, UiNode.Companion.viewConfigurationSetter())
                composer.enableReusing()
                columnMaterializer.invoke(SkippableNodeUpdater(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                val participantName = participant.participant
                // A null name or subtitle is shown as an empty string; both lines are cut with an
                // ellipsis when too long, the name in the first palette color and the subtitle in
                // the second.
                val title = participantName ?: ""
                val titleColor = colors.palette[0].value
                TextComposables.text(
                    title, null, titleColor, 0L, null, null, null, 0L, null, null, 0L,
                    TextOverflows.ellipsis(), false, 1, null, null, composer, 0, 3120, 55290
                )
                val subtitle = participant.subtitle
                val subtitleText = subtitle ?: ""
                val subtitleColor = colors.palette[1].value
                TextComposables.text(
                    subtitleText, null, subtitleColor, 0L, null, null, null, 0L, null, null, 0L,
                    TextOverflows.ellipsis(), false, 1, null, null, composer, 0, 3120, 55290
                )
                // These ends close, in reverse order, the column's content groups and node, the
                // row content groups, the row node and the row's layout groups.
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
                CompositionTracing.tracer?.isEnabled()
            }
            // Replays ViewerRow with the same participant, flag and handler; `$default` is passed
            // unchanged, so a defaulted modifier is again replaced by full width.
            composer.endRestartGroup()?.updateScope { nextComposer: UiComposer, _: Int ->
                ViewerRow(
                    rowModifier,
                    participant,
                    showWatchers,
                    onClick,
                    nextComposer,
                    `$changed` or 1,
                    `$default`
                )
            }
        }

        /**
         * Builds the error result of a failed request. When the request had no data the
         * fallback drawable is preferred; otherwise, or when there is none, the error drawable is used.
         */
        @JvmStatic
        fun createViolation(policyViolation: ImageRequestSpec, throwable: Throwable): ImageErrorResult {
            // Only a request that failed for lack of data looks at the fallback drawable first;
            // any other throwable, such as an I/O failure, goes straight to the error drawable.
            val drawable = (if (throwable is NullRequestDataException) {
                RequestDrawables.resolve(
                    policyViolation,
                    policyViolation.fallbackDrawable,
                    policyViolation.fallbackRes,
                    policyViolation.defaults.fallback
                )
            } else {
                null
            }) ?: RequestDrawables.resolve(
                policyViolation,
                policyViolation.errorDrawable,
                policyViolation.errorRes,
                policyViolation.defaults.error
            )

            // The result keeps whichever drawable was resolved, which may be null, together with
            // the request and the original throwable.
            return ImageErrorResult(drawable, policyViolation, throwable)
        }

        /**
         * Whether [config] may be used for this request. Hardware bitmaps are refused when the
         * request disallows them or its target view is attached without hardware acceleration.
         */
        @JvmStatic
        fun isHardwareBitmapAllowed(data: ImageRequestSpec, config: Bitmap.Config): Boolean {
            // Hardware bitmaps exist only from API 26, so on older devices, or for any other
            // config such as ARGB_8888, the config is allowed at once.
            if (!(Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)) {
                return true
            }
            // A request that disallows hardware rules the config out whatever its target is.
            if (!data.allowHardware) {
                return false
            }

            val target = data.target
            if (target is ViewImageTarget) {
                val view: View = target.getView()
                // Hardware acceleration is only known once a view is attached to a window, so only
                // an attached, unaccelerated view refuses the config; detached views and other
                // targets pass.
                if (view.isAttachedToWindow && !view.isHardwareAccelerated) {
                    return false
                }
            }
            return true
        }
    }
}
