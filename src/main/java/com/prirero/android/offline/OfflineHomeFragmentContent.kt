/*
 * Builds an offline home screen during composition. The screen is an outer column that holds a
 * header banner read only from the image disk cache, then a card with an offline icon, a
 * translated title, a translated message and a retry button, then a lazy list. The class is the
 * content function. It captures the event state, a theme flag, a translator, two Long values
 * handed to ButtonStyles.colors, the fragment and a View, and reads them while it emits nodes
 * through the Composer. Each layout node is opened with groups, then created or reused, configured
 * and materialised, and later closed in exactly the reverse order, so every start call must keep
 * its matching end call.
 */
package com.prirero.android.offline

import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.unit.LayoutDirection
import coil.request.CachePolicy
import coil.size.Scale
import common.Alignments
import common.AndroidLocals
import common.Arrangements
import o.BackgroundModifiers as Backgrounds
import common.BasicShapes
import common.ButtonStyles
import common.Buttons
import common.ColorValues
import common.ColumnLayout
import common.ComposeResources
import common.CompositionTracing
import androidx.compose.foundation.layout.PaddingValues
import common.DerivedValues
import o.Dimensions
import app.OfflineHomeState as EventInfo
import common.FontWeights
import common.IconViews
import common.ImageLoadRequest
import common.ImageLoadSettings
import common.ImagePainterDefaults
import common.ImagePainters
import common.ImageScaling
import o.ImageComposables as ImageViews
import common.LazyLists
import android.view.View
import o.NodeApplier
import o.ModifierMaterializer as NodeMaterializer
import o.NodeUpdater
import o.NodeUpdates
import o.PaddingModifiers as Paddings
import coil.compose.AsyncImagePainter
import common.RowLayout
import o.ScreenDensity
import o.SizeModifiers
import o.TextUnits
import o.TextComposables as TextViews
import androidx.compose.ui.platform.ViewConfiguration
import o.TranslationProvider as TranslationSource
import androidx.compose.runtime.Composer
import o.UiLocals
import androidx.compose.ui.Modifier
import o.UiNode
import kotlin.jvm.internal.Intrinsics

/**
 * Holds every value the content reads during composition. No field is reassigned, so each run of
 * invoke on one instance reads the same captured values.
 */
internal class OfflineHomeFragmentContent(
    private val event: EventInfo,
    private val isDarkTheme: Boolean,
    private val strength: TranslationSource,
    private val horizontalPadding: Long,
    private val verticalPadding: Long,
    private val fragment: OfflineHomeFragment,
    private val listState: View
) : Function3<PaddingValues, Composer, Int, Unit> {

    /**
     * Called with a PaddingValues, the Composer and a bit mask of changed arguments. Unless the
     * composer skips, it emits the whole tree on each call.
     */
    override fun invoke(snapshot: PaddingValues, composer: Composer, changed: Int) {
        // When the masked bits of changed equal 16 and the composer allows skipping, nothing is
        // emitted and the earlier content stays. Any other mask value makes the body run.
        if ((changed and 0x51) == 16 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val tracer = CompositionTracing.handler
            if (tracer != null && tracer.isActive()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.OfflineHomeFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OfflineHomeFragment.kt:125)",
                    ""
                )
            }

            // Outer column: header image and offline card
            composer.startGroup(-483455358)
            val outerModifier = Modifier.base
            val outerPolicy = ColumnLayout.policy(Arrangements.top(), Alignments.start(), composer, 0)
            composer.startGroup(-1323940314)
            val outerDensity = composer.readLocal(UiLocals.density()) as ScreenDensity
            val outerDirection = composer.readLocal(UiLocals.layoutDirection()) as LayoutDirection
            val outerTouchConfiguration = composer.readLocal(UiLocals.viewConfiguration()) as ViewConfiguration
            val outerFactory = UiNode.factory()
            val outerMaterializer = NodeMaterializer.of(outerModifier)
            // Emitting a layout node needs a NodeApplier. Any other applier makes error throw
            // IllegalStateException before the node is begun.
            if (composer.applier() !is NodeApplier) {
                error("Invalid applier")
            }
            composer.beginReusableNode()
            // On first insertion a new UiNode comes from the factory. On recomposition the node
            // already in this slot is reused.
            if (composer.isInserting()) {
                composer.createNode(outerFactory)
            } else {
                composer.reuseNode()
            }
            // The policy, density, layout direction and view configuration are written between
            // pauseReusing and resumeReusing. Every node in this function repeats the same four
            // setters in the same order.
            composer.pauseReusing()
            NodeUpdates.set(composer, outerPolicy, UiNode.setPolicy())
            NodeUpdates.set(composer, outerDensity, UiNode.setDensity())
            NodeUpdates.set(composer, outerDirection, UiNode.setLayoutDirection())
            NodeUpdates.set(composer, outerTouchConfiguration, UiNode.setViewConfiguration())
            composer.resumeReusing()
            // The modifier is materialised onto the node only after its properties are set. The
            // two groups opened next hold the column's children.
            outerMaterializer.invoke(NodeUpdater<UiNode>(composer), composer, 0)
            composer.startGroup(2058660585)
            composer.startGroup(-1163856341)

            // Header image, loaded from the disk cache only
            val context = composer.readLocal(AndroidLocals.context()) as Context
            // No network is read. With the network policy DISABLED and the disk policy READ_ONLY,
            // keyed by bannerUrl, the banner can show only if a copy is already in the disk cache,
            // and nothing new is written to that cache.
            val requestBuilder = ImageLoadRequest.Builder(context)
            requestBuilder.data = event.bannerUrl
            requestBuilder.networkCachePolicy = CachePolicy.DISABLED
            requestBuilder.cacheKey = event.bannerUrl
            requestBuilder.diskCachePolicy = CachePolicy.READ_ONLY
            val configuredBuilder = requestBuilder.settings(ImageLoadSettings.DEFAULT)
            configuredBuilder.scale = Scale.FIT
            val request = configuredBuilder.build()
            // The painter is remembered by the composer for this request, so its load state
            // survives recompositions.
            val painter = ImagePainters.remember(
                request, ImagePainterDefaults.transform(), null, null, null, 0, composer, 72, 60
            )
            val screenWidthDp = (composer.readLocal(AndroidLocals.configuration()) as Configuration).screenWidthDp
            composer.startGroup(511388516)
            val painterChanged = composer.hasChanged(painter)
            val widthChanged = composer.hasChanged(screenWidthDp)
            var heightCalculation = composer.storedValue()
            // Composer.empty() marks a slot that has never been filled, so the first composition
            // always builds the height calculation. Later it is rebuilt only when the painter or
            // the width changes. For example, rotating from 360 to 640 screenWidthDp replaces it,
            // while a recomposition with both values unchanged reuses the stored one.
            if (painterChanged || widthChanged || heightCalculation === Composer.empty()) {
                heightCalculation = OfflineHomeMaxHeightProvider(painter, screenWidthDp)
                composer.storeValue(heightCalculation)
            }
            composer.endGroup()
            // The stored calculation is wrapped as a derived value. Its result is read through
            // maxHeight.value when the height bounds are chosen.
            val maxHeight = DerivedValues.of(heightCalculation as Function0<*>)
            val scaling = ImageScaling.crop()
            val fullWidth = SizeModifiers.fillWidth(Modifier.base)
            // A failed load collapses the banner, because both the minimum and the maximum height
            // become 0 dp. Any other painter state gets a minimum of 45 dp.
            val minHeightDp =
                if (painter.state is AsyncImagePainter.State.Error)
                    Dimensions.fromFloat(0.0f)
                else
                    Dimensions.fromFloat(45.0f)
            val maxHeightDp: Float
            if (painter.state is AsyncImagePainter.State.Error) {
                maxHeightDp = Dimensions.fromFloat(0.0f)
            } else {
                // The derived value may be null. A Float is truncated to Int, so 212.7f gives 212
                // dp, and null falls back to 45 dp, the same as the minimum.
                val computedHeight = maxHeight.value as Float?
                maxHeightDp = Dimensions.fromInt(computedHeight?.toInt() ?: 45)
            }
            val imageModifier = SizeModifiers.heightRange(fullWidth, minHeightDp, maxHeightDp)
            // The image fills the width inside the clamped height, is scaled with
            // ImageScaling.crop() and has no content description.
            ImageViews.image(painter, null, imageModifier, null, scaling, 0.0f, null, composer, 24624, 104)

            // Offline card
            val cardTopPadded = Paddings.padding(Modifier.base, 0.0f, Dimensions.fromFloat(12.0f), 0.0f, 0.0f, 13)
            val cardBackground: Long
            if (isDarkTheme) {
                // The 32-bit constant is masked and shifted into the upper half of the Long given
                // to ColorValues.of. The same packing is used for every fixed colour below.
                cardBackground = ColorValues.of((4280624679L and 0xffffffffL) shl 32)
            } else {
                cardBackground = ColorValues.white()
            }
            // The background is applied before the 16 dp padding, so the coloured area also covers
            // that inner padding.
            val cardModifier = Paddings.paddingAll(
                Backgrounds.background(cardTopPadded, cardBackground, BasicShapes.rectangle()),
                Dimensions.fromFloat(16.0f)
            )
            // The same node sequence as the outer column, now building the card column from
            // cardModifier.
            composer.startGroup(-483455358)
            val cardPolicy = ColumnLayout.policy(Arrangements.top(), Alignments.start(), composer, 0)
            composer.startGroup(-1323940314)
            val cardDensity = composer.readLocal(UiLocals.density()) as ScreenDensity
            val cardDirection = composer.readLocal(UiLocals.layoutDirection()) as LayoutDirection
            val cardTouchConfiguration = composer.readLocal(UiLocals.viewConfiguration()) as ViewConfiguration
            val cardFactory = UiNode.factory()
            val cardMaterializer = NodeMaterializer.of(cardModifier)
            if (composer.applier() !is NodeApplier) {
                error("Invalid applier")
            }
            composer.beginReusableNode()
            if (composer.isInserting()) {
                composer.createNode(cardFactory)
            } else {
                composer.reuseNode()
            }
            composer.pauseReusing()
            NodeUpdates.set(composer, cardPolicy, UiNode.setPolicy())
            NodeUpdates.set(composer, cardDensity, UiNode.setDensity())
            NodeUpdates.set(composer, cardDirection, UiNode.setLayoutDirection())
            NodeUpdates.set(composer, cardTouchConfiguration, UiNode.setViewConfiguration())
            composer.resumeReusing()
            cardMaterializer.invoke(NodeUpdater<UiNode>(composer), composer, 0)
            composer.startGroup(2058660585)
            composer.startGroup(-1163856341)

            // Title row: offline icon and title
            val rowAlignment = Alignments.centerVertically()
            val rowModifier = Paddings.padding(Modifier.base, 0.0f, 0.0f, 0.0f, Dimensions.fromFloat(12.0f), 7)
            composer.startGroup(693286680)
            // Row children start at the beginning and are centred vertically by rowAlignment.
            val rowPolicy = RowLayout.policy(Arrangements.start(), rowAlignment, composer, 48)
            composer.startGroup(-1323940314)
            val rowDensity = composer.readLocal(UiLocals.density()) as ScreenDensity
            val rowDirection = composer.readLocal(UiLocals.layoutDirection()) as LayoutDirection
            val rowTouchConfiguration = composer.readLocal(UiLocals.viewConfiguration()) as ViewConfiguration
            val rowFactory = UiNode.factory()
            val rowMaterializer = NodeMaterializer.of(rowModifier)
            if (composer.applier() !is NodeApplier) {
                error("Invalid applier")
            }
            composer.beginReusableNode()
            if (composer.isInserting()) {
                composer.createNode(rowFactory)
            } else {
                composer.reuseNode()
            }
            composer.pauseReusing()
            NodeUpdates.set(composer, rowPolicy, UiNode.setPolicy())
            NodeUpdates.set(composer, rowDensity, UiNode.setDensity())
            NodeUpdates.set(composer, rowDirection, UiNode.setLayoutDirection())
            NodeUpdates.set(composer, rowTouchConfiguration, UiNode.setViewConfiguration())
            composer.resumeReusing()
            rowMaterializer.invoke(NodeUpdater<UiNode>(composer), composer, 0)
            composer.startGroup(2058660585)
            composer.startGroup(-678309503)
            // The offline drawable is drawn 36 dp square with 12 dp of padding and a tint chosen
            // by theme. The title follows it in the row.
            val offlineIcon = ComposeResources.painter(com.prirero.sisii16.R.drawable.ic_offline, composer)
            val iconTint = if (isDarkTheme)
                ColorValues.of((4293191403L and 0xffffffffL) shl 32)
            else
                ColorValues.of((4290691009L and 0xffffffffL) shl 32)
            IconViews.icon(
                offlineIcon, null,
                SizeModifiers.size(
                    Paddings.padding(Modifier.base, 0.0f, 0.0f, Dimensions.fromFloat(12.0f), 0.0f, 11),
                    Dimensions.fromFloat(36.0f)
                ),
                iconTint, composer, 440, 0
            )
            // The title text comes from the translator under this key and is drawn bold with a
            // theme-dependent colour.
            val title = strength.translate("offline.notification.title")
            // The low 32 bits hold the raw bits of 17.0f and 0x100000000L is ORed in above them.
            // The message size uses the same packing with 14.0f.
            val titleSize = TextUnits.of((java.lang.Float.floatToIntBits(17.0f).toLong() and 0xffffffffL) or 0x100000000L)
            val titleColor = if (isDarkTheme)
                ColorValues.of((4293191403L and 0xffffffffL) shl 32)
            else
                ColorValues.of((4279835162L and 0xffffffffL) shl 32)
            TextViews.text(
                title, null, titleColor, titleSize, null, FontWeights.bold(), null, 0L, null, null, 0L, 0, false, 0,
                null, null, composer, 199680, 0, 65490
            )
            // Closes the row: the two content groups, then the node, then the two groups opened
            // before the node, in reverse order of opening.
            composer.endGroup()
            composer.endGroup()
            composer.endNode()
            composer.endGroup()
            composer.endGroup()

            // The message is translated like the title and padded by 12 dp before the retry
            // button.
            val message = strength.translate("offline.home.message")
            val messageColor = if (isDarkTheme)
                ColorValues.of((4289835960L and 0xffffffffL) shl 32)
            else
                ColorValues.of((4283124814L and 0xffffffffL) shl 32)
            val messageSize = TextUnits.of((java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL) or 0x100000000L)
            TextViews.text(
                message,
                Paddings.padding(Modifier.base, 0.0f, 0.0f, 0.0f, Dimensions.fromFloat(12.0f), 7),
                messageColor, messageSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                composer, 3120, 0, 65520
            )
            // horizontalPadding, verticalPadding, ColorValues.unspecified() and verticalPadding
            // again fill the four Long arguments of ButtonStyles.colors. verticalPadding is also
            // handed to the button label.
            val buttonColors = ButtonStyles.colors(
                horizontalPadding, verticalPadding, ColorValues.unspecified(), verticalPadding, composer, 33152, 0
            )
            // Clicking runs OfflineHomeRefreshAction built on the fragment's viewModel. The label
            // is a composer-remembered lambda wrapping OfflineHomeRefreshContent with the
            // translator, verticalPadding and the event.
            val onRetry = OfflineHomeRefreshAction(fragment.viewModel)
            Buttons.button(
                onRetry, Modifier.base, false, null, null, null, null, buttonColors, null,
                ComposeResources.lambda(
                    composer, 608405357,
                    OfflineHomeRefreshContent(strength, verticalPadding, event)
                ),
                composer, 805306416, 380
            )
            // Closes the card column, in the same reverse order as the row.
            composer.endGroup()
            composer.endGroup()
            composer.endNode()
            composer.endGroup()
            composer.endGroup()

            // After the card, a lazy column with a 12 dp top gap is added to the outer column. Its
            // items come from OfflineHomeScreenContent built with the event and listState.
            LazyLists.column(
                Paddings.padding(Modifier.base, 0.0f, Dimensions.fromFloat(12.0f), 0.0f, 0.0f, 13),
                null, null, false, null, null, null, false,
                OfflineHomeScreenContent(event, listState),
                composer, 6, 254
            )
            // Closes the outer column. This balances the last groups and the node still open from
            // the start of the body.
            composer.endGroup()
            composer.endGroup()
            composer.endNode()
            composer.endGroup()
            composer.endGroup()
        }
    }
}
