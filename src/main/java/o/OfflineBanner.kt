/*
 * Draws a status banner row that shows whether the offline manager reports an online connection
 * and lets the user act on it. The Runnable class does nothing when run; the work lives in the
 * companion composable. It observes the connection status and sync state, derives an online flag,
 * and builds a clickable row holding a translated header and, only while offline, a refresh icon.
 * Tapping starts a sync when online and asks the offline manager to retry otherwise. Composer
 * calls are paired and nested, so their order must be kept when content is added or removed.
 */
package o

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Intrinsics

class OfflineBanner(
    @JvmField val syncProgressManager: getFirstByteStart.AudioAttributesCompatParcelizer) : Runnable {

    /**
     * Running an instance has no effect; the field is only stored.
     */
    override fun run() {}

    companion object {
        @JvmStatic
        fun OfflineBanner(parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, changed: Int) {
            val composer = parentComposer.RemoteActionCompatParcelizer(543968529)
            // The whole body is skipped only when changed is 0 and the composer reports it may
            // skip; any nonzero changed forces the body to run.
            if (changed == 0 && composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()) {
                composer.initViewTreeOwners()
            } else {
                // Composition trace marker
                val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
                if (tracer != null && tracer.RemoteActionCompatParcelizer()) {
                    Intrinsics.checkNotNullParameter("com.example.android.offline.OfflineBanner (OfflineBanner.kt:23)", "")
                }
                val offlineManager = OfflineComponents.offlineManager()
                // ConnectionStatus.Initial is the value seen before the first emission, so the
                // banner renders as offline until Online arrives.
                val connectionStatus = `MediaBrowserCompat$ItemReceiver`.read(offlineManager.connectionStatus(),
                    ConnectionStatus.Initial, null, composer, 56, 2)

                // Remembered calculation of whether the connection status is online
                composer.write(1157296644)
                val invalid = composer.RemoteActionCompatParcelizer(connectionStatus)
                var isOnlineCalculation = composer.`MediaSessionCompat$ResultReceiverWrapper`()
                // The online lambda is cached in the composition. It is rebuilt only when the
                // composer flags connectionStatus as invalid or nothing has been cached yet;
                // otherwise the earlier lambda is reused.
                if (invalid || isOnlineCalculation === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
                    isOnlineCalculation = { connectionStatus.RemoteActionCompatParcelizer() == ConnectionStatus.Online }
                    composer.write(isOnlineCalculation)
                }
                composer.`MediaBrowserCompat$ItemReceiver`()
                @Suppress("UNCHECKED_CAST")
                val isOnline = `SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read(isOnlineCalculation as () -> Boolean)
                val syncState = `MediaBrowserCompat$ItemReceiver`.read(offlineManager.syncState(),
                    SyncState.Initial, null, composer, 56, 2)

                val arrangement = `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.AudioAttributesCompatParcelizer()
                val alignment = `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
                val rowModifier = `AnimatedVisibilityKt$AnimatedVisibility$1`.read(
                    `VectorConvertersKt$FloatToVector$2`.AudioAttributesCompatParcelizer(
                        `AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`.read(
                            `VectorConvertersKt$FloatToVector$2`.IconCompatParcelizer(
                                `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
                                `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(28.0f)
                            ),
                            `TextFieldKeyInput$process$2`.read(
                                ((if (isOnline.RemoteActionCompatParcelizer()) 4281193064L else 4283124814L) and 0xffffffffL) shl 32
                            ),
                            `TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.IconCompatParcelizer()
                        )
                    ),
                    false, null, null,
                    {
                        // The click branch reads isOnline at tap time, not at the time the row was
                        // composed.
                        if (isOnline.RemoteActionCompatParcelizer()) {
                            OfflineComponents.syncManager().startSync(true)
                        } else {
                            offlineManager.retry()
                        }
                    },
                    7
                )

                // Row layout node
                composer.write(693286680)
                val measurePolicy = `VectorConvertersKt$DpToVector$2`.read(arrangement, alignment, composer, 54)
                composer.write(-1323940314)
                val density = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.RemoteActionCompatParcelizer()) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
                val layoutDirection = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
                val viewConfiguration = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as `TextFieldDefaults$TextFieldDecorationBox$1`
                val constructor = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
                val skippableContent = InputPhase.read(rowModifier)
                // The row node can only be emitted under an applier of the expected type; any
                // other applier throws.
                if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.`PlaybackStateCompat$CustomAction`()
                if (composer.`MediaSessionCompat$QueueItem`()) {
                    composer.AudioAttributesCompatParcelizer(constructor)
                } else {
                    composer.ResultReceiver()
                }
                composer.IconCompatParcelizer()
                // Measure policy, density, layout direction and view configuration are each handed
                // to the composer with a matching entry from the same object, in the order they
                // were read above.
                `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, measurePolicy,
                    `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer())
                `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, density,
                    `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer())
                `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, layoutDirection,
                    `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read())
                `LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, viewConfiguration,
                    `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
                composer.write()
                skippableContent.invoke(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
                composer.write(2058660585)
                composer.write(-678309503)

                // Status text
                val headerText = (composer.AudioAttributesCompatParcelizer(TranslatorLocals.localTranslator()) as Translator)
                    .translate(if (isOnline.RemoteActionCompatParcelizer()) "offline.header.online" else "offline.header.offline")
                val fontWeight = `Recomposer$join$2`.RemoteActionCompatParcelizer()
                val textColor = `TextFieldKeyInput$process$2`.AudioAttributesImplApi26Parcelizer()
                val fontSize = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(
                    0x100000000L or (0xffffffffL and 14.0f.toBits().toLong()))
                val paddingStart = `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(0.0f)
                val paddingTop = `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f)
                val paddingBottom = `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f)
                val paddingEnd = `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(16.0f)
                // The header gets no start padding, 4.0f above and below, and 16.0f at the end.
                // The argument order is start, top, end, bottom, not the order of the local
                // declarations.
                `AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(headerText,
                    `TransitionKt$createChildTransitionInternal$1`.AudioAttributesCompatParcelizer(
                        `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
                        paddingStart, paddingTop, paddingEnd, paddingBottom),
                    textColor, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 200064,
                    0, 65488)

                // Refresh icon, rotating while a sync is in progress
                val transition = getMaxCardElevation.write(composer)
                // The target angle is 360 only while the sync state is InProgress and 0 in every
                // other state, so the transition heads toward a full turn when a sync starts and
                // back when it ends.
                val targetRotation = if (syncState.RemoteActionCompatParcelizer() is SyncState.InProgress) 360.0f else 0.0f
                val rotationSpec = `MediaBrowserCompat$ItemReceiver`.write(
                    `MediaBrowserCompat$ItemReceiver`.read(1000, 0, `access$201`.IconCompatParcelizer(), 2), null, 0L, 6)
                val rotation = getMaxCardElevation.IconCompatParcelizer(transition, targetRotation, rotationSpec, composer)
                // The refresh icon exists only while offline; when online, the rotation is still
                // computed but not shown.
                if (!isOnline.RemoteActionCompatParcelizer()) {
                    val refreshIcon = `MediaBrowserCompat$ItemReceiver`.read(com.prirero.sisii16.R.drawable.ic_offline_refresh,
                        composer)
                    val iconTint = `TextFieldKeyInput$process$2`.AudioAttributesImplApi26Parcelizer()
                    `ScrollableKt$awaitScrollEvent$1`.AudioAttributesCompatParcelizer(refreshIcon, null,
                        `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(
                            `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
                            rotation.RemoteActionCompatParcelizer()), iconTint, composer, 3128, 0)
                }
                // These closing calls follow the row's content and pair with the group calls made
                // when the row was opened. New row children belong above them so the nesting stays
                // balanced.
                composer.`MediaBrowserCompat$ItemReceiver`()
                composer.`MediaBrowserCompat$ItemReceiver`()
                composer.`MediaBrowserCompat$CustomActionResultReceiver`()
                composer.`MediaBrowserCompat$ItemReceiver`()
                composer.`MediaBrowserCompat$ItemReceiver`()
            }
            // If the composer returns a restart scope, that scope re-invokes this function with
            // bit 0 of changed set. For example, changed 0 becomes 1, so the skip test at the top
            // fails and the body runs again.
            composer.AudioAttributesImplBaseParcelizer()?.read { updatedComposer: Any?, _: Any? ->
                OfflineBanner(updatedComposer as `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, changed or 1)
            }
        }
    }
}
