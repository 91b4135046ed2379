/*
 * Builds a memory cache from two stores and holds UI functions for a live-stream player area. A
 * lookup tries the strong store first and falls back to the weak one. Writes go only to the strong
 * store, and trimming reaches both stores. The companion's PlayerBox shows exactly one of three
 * things: a status view, a third-party prompt or PlayerView. It can add a start button over that
 * and, in portrait, a card for the current question. PlayerView hosts a remembered
 * CustomPlayerView tied to the shared player manager, and every UI function ends by handing a
 * lambda that calls itself again to the scope its composer returns.
 */
package app

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageButton
import androidx.compose.ui.unit.LayoutDirection
import coil.memory.MemoryCache
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.ui.livestream.model.Question
import kotlin.jvm.internal.Intrinsics
import o.*

class CombinedMemoryCache(private val strongMemoryCache: SetTargetFragmentUsageViolation, private val weakMemoryCache: GetTargetFragmentRequestCodeUsageViolation) : MemoryCache {

	companion object {
		/**
		 * Lays out the player area inside one outer box node. showStatus (offline or placeholder)
		 * takes priority over the third-party prompt, and that prompt takes priority over the
		 * player. The start button needs in-app playback, a player not yet started, a player not
		 * minimized and no status view. The question card is drawn only in portrait and only when
		 * state.questions has a currentQuestion. The bit fields of changed are regrouped before
		 * being passed to each child, so reordering parameters here means reworking every shift
		 * and mask below.
		 */
		@JvmStatic
		fun PlayerBox(
			modifier: `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
			state: LiveStreamModel.UiState,
			uiState: PlayerUiState,
			onFullscreenChange: (Boolean) -> Unit,
			onPlay: () -> Unit,
			onPause: () -> Unit,
			onOverlayClick: () -> Unit,
			onContinue: (() -> Unit)?,
			onQuestionLike: ((String) -> Unit)?,
			parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
			changed: Int,
		) {
			// Every later call in this function uses the composer returned for this key, not
			// parentComposer.
			val composer = parentComposer.RemoteActionCompatParcelizer(-580114088)
			val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
			if (tracer != null && tracer.RemoteActionCompatParcelizer()) {
				Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.PlayerBox (Player.kt:40)", "")
			}
			// themeColors is read from the local once, up front, and only the start button's
			// colours use it.
			val themeColors = composer.AudioAttributesCompatParcelizer(ThemeColorsLocal.getLocal()) as ThemeColors
			val boxModifier = `AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`.read(
				modifier,
				`TextFieldKeyInput$process$2`.RemoteActionCompatParcelizer(),
				`TextFieldPressGestureFilterKt$tapPressTextFieldModifier$1$2$1$2`.IconCompatParcelizer(),
			)

			// Outer box node
			composer.write(733328855)
			// The outer box needs a policy, plus the density, layout direction and view
			// configuration read from the composer. All four are pushed into the node after it is
			// opened.
			val boxPolicy = `InfiniteTransitionKt$animateValue$1`.read(`BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$SearchResultReceiver`(), false, composer, 0)
			composer.write(-1323940314)
			val density = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.RemoteActionCompatParcelizer()) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
			val layoutDirection = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
			val viewConfiguration = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as `TextFieldDefaults$TextFieldDecorationBox$1`
			val nodeFactory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
			// boxContent is built from boxModifier and is invoked only after the node and its four
			// properties are set.
			val boxContent = InputPhase.read(boxModifier)
			// Each node block below opens with this check and throws IllegalStateException when
			// the composer's RatingCompat() is not an
			// `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`. No node is opened in that case.
			if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`<*>) {
				throw IllegalStateException("Invalid applier")
			}
			composer.`PlaybackStateCompat$CustomAction`()
			// When `MediaSessionCompat$QueueItem`() is true the composer is given nodeFactory;
			// otherwise it calls ResultReceiver(). The column, header row, author row and
			// ThirdPartyView blocks repeat this branch unchanged.
			if (composer.`MediaSessionCompat$QueueItem`()) {
				composer.AudioAttributesCompatParcelizer(nodeFactory)
			} else {
				composer.ResultReceiver()
			}
			composer.IconCompatParcelizer()
			// The policy, density, layout direction and view configuration are pushed in this
			// fixed order. Each is paired with the matching member of
			// `ProgressIndicatorKt$CircularProgressIndicator$3`.write.
			`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, boxPolicy, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer())
			`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, density, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer())
			`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, layoutDirection, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read())
			`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, viewConfiguration, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
			composer.write()
			boxContent.invoke(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
			composer.write(2058660585)
			composer.write(-2137368960)
			// The aligned modifier and the overlay button's modifier both come from boxScope's
			// read, with the same alignment argument.
			val boxScope = `MutatorMutex$mutate$2`.AudioAttributesCompatParcelizer_3 as RepeatMode
			val aligned = boxScope.read(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer, `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer())
			// The box takes the full-size modifier only in landscape while not minimized. Portrait
			// or minimized applies the 1.77 factor to the aligned modifier instead.
			val centered = if (!(uiState.isPortrait.RemoteActionCompatParcelizer() as Boolean) && !(uiState.isMinimized.RemoteActionCompatParcelizer() as Boolean)) {
				`VectorConvertersKt$FloatToVector$2`.write(aligned)
			} else {
				`VectorConvertersKt$FloatToVector$2`.AudioAttributesCompatParcelizer(`InfiniteTransition$run$1`.RemoteActionCompatParcelizer(aligned, 1.77f))
			}
			// Offline wins over every other state. For example, isOffline = true with
			// showPlaceholder = false still shows the status view and hides the start button.
			val showStatus = state.isOffline || (uiState.showPlaceholder.RemoteActionCompatParcelizer() as Boolean)
			if (showStatus) {
				// Each branch opens its own keyed write and closes it with
				// `MediaBrowserCompat$ItemReceiver`() before leaving, so exactly one keyed pair is
				// issued per pass.
				composer.write(603733576)
				// The last flag is true only when streamState equals LiveStream.State.FINISHED. An
				// offline stream in any other state passes false.
				StreamStatusView.show(centered, state.statusMessage, LiveStream.State.FINISHED == state.streamState, composer, 0)
				composer.`MediaBrowserCompat$ItemReceiver`()
			} else if (state.isThirdParty && !state.canPlayInApp) {
				composer.write(603733834)
				// The shift moves the 3-bit field of onContinue, the eighth parameter (bits
				// 22–24), into the 0x70 field. ThirdPartyView checks that field for its second
				// parameter.
				ThirdPartyView(centered, onContinue, composer, (changed shr 18) and 0x70)
				composer.`MediaBrowserCompat$ItemReceiver`()
			} else {
				composer.write(603733994)
				PlayerView(centered, state, uiState, onFullscreenChange, onPlay, onPause, composer,
					(changed and 0x380) or 0x40 or (changed and 0x1c00) or (0xe000 and changed) or (0x70000 and changed))
				composer.`MediaBrowserCompat$ItemReceiver`()
			}

			// Overlay button shown before playback has started
			composer.write(603734358)
			// showStatus is checked again here, so an offline stream that is playable in-app still
			// gets no start button.
			if (state.canPlayInApp
				&& !(uiState.hasStarted.RemoteActionCompatParcelizer() as Boolean)
				&& !(uiState.isMinimized.RemoteActionCompatParcelizer() as Boolean) && !showStatus
			) {
				val buttonModifier = boxScope.read(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer, `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.RemoteActionCompatParcelizer())
				// The colours come from the first background and content entries of themeColors,
				// so both lists must have an entry at index 0. The two 0L arguments are left as
				// given.
				val buttonColors = `DefaultScrollableState$scroll$2`.RemoteActionCompatParcelizer(themeColors.backgroundColors[0].color,
					themeColors.contentColors[0].color, 0L, 0L, composer, 32768, 12)
				// (changed shr 18) and 0xe moves the field of onOverlayClick (seventh parameter,
				// bits 19–21) into the 0xe field, because it is the first argument of this call.
				`DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`.IconCompatParcelizer(onOverlayClick, buttonModifier, false, null,
					null, null, null, buttonColors, null, PlayerComposableSingletons.getButtonContent(), composer,
					((changed shr 18) and 0xe) or 0x30000000, 380)
			}
			composer.`MediaBrowserCompat$ItemReceiver`()

			// Card with the question that is being answered
			if (uiState.isPortrait.RemoteActionCompatParcelizer() as Boolean) {
				// The card needs both portrait mode and a non-null currentQuestion. The !! reads
				// of state.questions below rely on this check.
				if (state.questions?.currentQuestion != null) {
					val translations = composer.AudioAttributesCompatParcelizer(TranslationsLocal.getLocal()) as Translations
					// currentQuestion wraps a lambda that reads state.questions!!.currentQuestion.
					// Later code gets the Question back through RemoteActionCompatParcelizer() and
					// a cast.
					val currentQuestion = `SizeKt$size_3ABfNKs$$inlined$debugInspectorInfo$1`.read { state.questions!!.currentQuestion }
					// When expanded, the card base gets a fraction of 1.0 if the question is
					// focused and 0.7 if not. When collapsed it stays the plain
					// `ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer.
					val cardBase = if (uiState.isQuestionExpanded.RemoteActionCompatParcelizer() as Boolean) {
						`VectorConvertersKt$FloatToVector$2`.read(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
							if (uiState.isQuestionFocused.RemoteActionCompatParcelizer() as Boolean) 1.0f else 0.7f)
					} else {
						`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer
					}
					// The fourth dp value is 64 only when controls are visible and the question is
					// not focused; otherwise it is 24. The trailing 2 is passed through unchanged.
					val cardPadded = `TransitionKt$createChildTransitionInternal$1`.write(cardBase,
						`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(16.0f),
						0.0f,
						`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(16.0f),
						`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(
							if ((uiState.controlsVisible.RemoteActionCompatParcelizer() as Boolean)
								&& !(uiState.isQuestionFocused.RemoteActionCompatParcelizer() as Boolean)) 64.0f else 24.0f), 2)
					// The card background uses an 8 dp value as its shape argument, cast to
					// `TextFieldScrollerPosition$Companion$Saver$2`.
					val cardBackground = `AnimatedEnterExitMeasurePolicy$minIntrinsicWidth$1`.read(cardPadded,
						`TextFieldKeyInput$process$2`.AudioAttributesImplApi26Parcelizer(),
						`FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(8.0f)) as `TextFieldScrollerPosition$Companion$Saver$2`)
					val cardModifier = onSuccess.IconCompatParcelizer(boxScope.read(cardBackground,
						`BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.IconCompatParcelizer()))

					// Column node
					composer.write(-483455358)
					val columnArrangement = `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.AudioAttributesImplBaseParcelizer()
					val columnPolicy = `InfiniteTransitionKt$animateValue$2`.write(columnArrangement,
						`BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$MediaItem`(), composer, 0)
					composer.write(-1323940314)
					val columnDensity = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.RemoteActionCompatParcelizer()) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
					val columnLayoutDirection = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
					val columnViewConfiguration = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as `TextFieldDefaults$TextFieldDecorationBox$1`
					val columnFactory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
					val columnContent = InputPhase.read(cardModifier)
					if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`<*>) {
						throw IllegalStateException("Invalid applier")
					}
					composer.`PlaybackStateCompat$CustomAction`()
					if (composer.`MediaSessionCompat$QueueItem`()) {
						composer.AudioAttributesCompatParcelizer(columnFactory)
					} else {
						composer.ResultReceiver()
					}
					composer.IconCompatParcelizer()
					`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, columnPolicy, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer())
					`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, columnDensity, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer())
					`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, columnLayoutDirection, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read())
					`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, columnViewConfiguration, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
					composer.write()
					columnContent.invoke(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
					composer.write(2058660585)
					composer.write(-1163856341)

					// Header row: title, like button and expand toggle
					val headerArrangement = `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.IconCompatParcelizer()
					val headerAlignment = `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
					// The header row takes the full-width style modifier only while expanded;
					// collapsed it stays the base modifier.
					val headerModifier = if (uiState.isQuestionExpanded.RemoteActionCompatParcelizer() as Boolean) {
						`VectorConvertersKt$FloatToVector$2`.AudioAttributesCompatParcelizer(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer)
					} else {
						`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer
					}
					composer.write(693286680)
					// headerArrangement is cast to
					// `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.read before
					// building the row policy. The cast fails at run time if that member returns
					// another type.
					val headerPolicy = `VectorConvertersKt$DpToVector$2`.read(headerArrangement as `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.read,
						headerAlignment, composer, 54)
					composer.write(-1323940314)
					val headerDensity = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.RemoteActionCompatParcelizer()) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
					val headerLayoutDirection = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
					val headerViewConfiguration = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as `TextFieldDefaults$TextFieldDecorationBox$1`
					val headerFactory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
					val headerContent = InputPhase.read(headerModifier)
					if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`<*>) {
						throw IllegalStateException("Invalid applier")
					}
					composer.`PlaybackStateCompat$CustomAction`()
					if (composer.`MediaSessionCompat$QueueItem`()) {
						composer.AudioAttributesCompatParcelizer(headerFactory)
					} else {
						composer.ResultReceiver()
					}
					composer.IconCompatParcelizer()
					`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, headerPolicy, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer())
					`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, headerDensity, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer())
					`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, headerLayoutDirection, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read())
					`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, headerViewConfiguration, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
					composer.write()
					headerContent.invoke(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
					composer.write(2058660585)
					composer.write(-678309503)
					val headerScope = `VectorConvertersKt$IntOffsetToVector$2`.read as `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.AudioAttributesCompatParcelizer
					// The title text comes from the translation key qna.answering_now, so a
					// missing translation shows whatever translate returns for that key.
					val answeringNow = translations.translate("qna.answering_now")
					val helper = ThemeHelper.Companion.getInstance()
					// The theme's navigation_bar background_color is parsed, with -1 passed as the
					// second argument. The result is widened to ULong and shifted left 32 bits.
					// For a result of -1 this gives 0xFFFFFFFF00000000, because the sign-extended
					// upper bits are shifted out.
					val titleColor = `TextFieldKeyInput$process$2`.read(helper.parseColor(helper.getTheme()
						.getDefault().path("navigation_bar").path("background_color").asText(), -1).toULong() shl 32)
					// The text size packs the float's bits into the low 32 bits and sets bit 32.
					// For 12.0f (bits 0x41400000) the value is 0x141400000, and the same packing
					// is used for the 14 and 17 sizes below.
					val titleSize = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(12.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
					val titleWeight = `Recomposer$join$2`.AudioAttributesImplBaseParcelizer()
					val endPadding = `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(16.0f)
					val startPadding = `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(12.0f)
					`AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(answeringNow,
						`TransitionKt$createChildTransitionInternal$1`.write(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
							startPadding, 0.0f, endPadding, 0.0f, 10), titleColor, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, null,
						null, composer, 199680, 0, 65488)
					// This keyed write wraps the optional spacer and like button and is closed
					// right after the if, so it is balanced on both branches.
					composer.write(-913614251)
					if (uiState.isQuestionExpanded.RemoteActionCompatParcelizer() as Boolean) {
						// While expanded, a spacer-like element with weight argument 1.0f and true
						// is placed between the title and the like button.
						`InfiniteTransitionKt$animateValue$1`.read(headerScope.read(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
							1.0f, true), composer, 0)
						// The liked flag is true only when likedQuestionIds contains the current
						// question's id. The (changed shr 15) and 0x1c00 moves the field of
						// onQuestionLike (bits 25–27) into the fourth argument's field.
						QuestionLikeButton.show(state.questions!!.session,
							state.questions!!.currentQuestion,
							state.questions!!.likedQuestionIds.contains(state.questions!!.currentQuestion!!.id),
							onQuestionLike, composer, (changed shr 15) and 0x1c00)
					}
					composer.`MediaBrowserCompat$ItemReceiver`()
					composer.write(1157296644)
					// The toggle lambda is rebuilt only when the composer reports uiState as
					// changed, or when the stored slot still holds the sentinel
					// `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer().
					// In every other case the stored lambda is reused.
					val uiStateChanged = composer.RemoteActionCompatParcelizer(uiState)
					var onToggle = composer.`MediaSessionCompat$ResultReceiverWrapper`()
					if (uiStateChanged || onToggle === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
						// Flips isQuestionExpanded on each call: false becomes true, then true
						// becomes false on the next tap.
						onToggle = {
							val expanded = !(uiState.isQuestionExpanded.RemoteActionCompatParcelizer() as Boolean)
							uiState.isQuestionExpanded.write(expanded)
						}
						composer.write(onToggle)
					}
					composer.`MediaBrowserCompat$ItemReceiver`()
					`ForEachGestureKt$forEachGesture$1`.write(onToggle as () -> Unit, null, false, null,
						`MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(composer, 1220196841,
							{ iconComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, iconChanged: Int ->
								if ((iconChanged and 0xb) == 2
									&& iconComposer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()) {
									iconComposer.initViewTreeOwners()
								} else {
									val iconTracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
									if (iconTracer != null && iconTracer.RemoteActionCompatParcelizer()) {
										Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.PlayerBox.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Player.kt:147)",
											"")
									}
									val icon = `MediaBrowserCompat$ItemReceiver`.read(2131231250, iconComposer)
									// The 32-bit colour value is masked and moved into the upper
									// half of the Long before being passed to
									// `TextFieldKeyInput$process$2`.read.
									val iconTint = `TextFieldKeyInput$process$2`.read((4286414978uL and 0xffffffffuL) shl 32)
									`ScrollableKt$awaitScrollEvent$1`.AudioAttributesCompatParcelizer(icon, "expand",
										`MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
											if (uiState.isQuestionExpanded.RemoteActionCompatParcelizer() as Boolean) 180.0f else 0.0f),
										iconTint, iconComposer, 3128, 0)
								}
							}) as (`IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int) -> Unit, composer, 24576, 14)
					// These five calls close the header row's opening steps in reverse: the two
					// keyed writes after its content, the node, then the two keyed writes before
					// it. Changing one side requires the same change on the other.
					composer.`MediaBrowserCompat$ItemReceiver`()
					composer.`MediaBrowserCompat$ItemReceiver`()
					composer.`MediaBrowserCompat$CustomActionResultReceiver`()
					composer.`MediaBrowserCompat$ItemReceiver`()
					composer.`MediaBrowserCompat$ItemReceiver`()

					// Expanded details: author row and question text
					if (uiState.isQuestionExpanded.RemoteActionCompatParcelizer() as Boolean) {
						val authorAlignment = `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$ItemReceiver`()
						// The author row gets 12 dp and 0 dp, and its row policy is built with 48
						// as its final argument rather than the header's 54.
						val authorRowModifier = `TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
							`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(12.0f),
							`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(0.0f))
						composer.write(693286680)
						val authorPolicy = `VectorConvertersKt$DpToVector$2`.read(`InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.read(),
							authorAlignment, composer, 48)
						composer.write(-1323940314)
						val authorDensity = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.RemoteActionCompatParcelizer()) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
						val authorLayoutDirection = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
						val authorViewConfiguration = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as `TextFieldDefaults$TextFieldDecorationBox$1`
						val authorFactory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
						val authorContent = InputPhase.read(authorRowModifier)
						if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`<*>) {
							throw IllegalStateException("Invalid applier")
						}
						composer.`PlaybackStateCompat$CustomAction`()
						if (composer.`MediaSessionCompat$QueueItem`()) {
							composer.AudioAttributesCompatParcelizer(authorFactory)
						} else {
							composer.ResultReceiver()
						}
						composer.IconCompatParcelizer()
						`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, authorPolicy, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer())
						`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, authorDensity, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer())
						`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, authorLayoutDirection, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read())
						`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, authorViewConfiguration, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
						composer.write()
						authorContent.invoke(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, 0)
						composer.write(2058660585)
						composer.write(-678309503)
						val authorScope = `VectorConvertersKt$IntOffsetToVector$2`.read as `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.AudioAttributesCompatParcelizer
						// The avatar is sized to 32 dp, and authorScope's read aligns it with the
						// vertical alignment from `BasicTextKt$BasicText$4`.
						val avatarSize = `VectorConvertersKt$FloatToVector$2`.RemoteActionCompatParcelizer(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
							`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(32.0f))
						val avatarModifier = authorScope.read(avatarSize, `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.`MediaBrowserCompat$ItemReceiver`())
						// Without a participant id the shared image is loaded, otherwise a generated avatar is drawn
						if ((currentQuestion.RemoteActionCompatParcelizer() as Question).pid == null) {
							composer.write(-913612636)
							val circle = `FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`.read() as `TextFieldScrollerPosition$Companion$Saver$2`
							// clippedAvatar applies the circle shape with the flag true and leaves
							// the other arguments at zero or null. The mask 59391 is passed
							// through.
							val clippedAvatar = `TextFieldDelegate$Companion$restartInput$1`.write(avatarModifier,
								0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0L, circle, true, null, 0L, 0L, 59391)
							val imageUrl = state.questions!!.imageUrl
							composer.write(309201794)
							val context = composer.AudioAttributesCompatParcelizer(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesCompatParcelizer()) as Context
							// A request is built from the composer's Context with
							// state.questions!!.imageUrl and coil's Scale.FILL, then turned into a
							// painter for this composer.
							val requestBuilder = setPrinter.read(context)
							requestBuilder.RemoteActionCompatParcelizer = imageUrl
							requestBuilder.`MediaBrowserCompat$SearchResultReceiver` = coil.size.Scale.FILL
							val painter = `MediaBrowserCompat$ItemReceiver`.IconCompatParcelizer(requestBuilder.IconCompatParcelizer(),
								composer)
							composer.`MediaBrowserCompat$ItemReceiver`()
							// The painter is drawn with an empty content description inside the
							// clipped modifier.
							`ColorVectorConverterKt$ColorToVector$1`.RemoteActionCompatParcelizer(painter as `TextFieldSelectionManager$showSelectionToolbar$cut$1`,
								"", clippedAvatar, null, null, 0.0f, null, composer, 48, 120)
							composer.`MediaBrowserCompat$ItemReceiver`()
						} else {
							composer.write(-913612162)
							composer.write(-492369756)
							// The generated avatar is created only when the slot holds the
							// sentinel. After that the stored image is reused at this position.
							var avatarImage = composer.`MediaSessionCompat$ResultReceiverWrapper`()
							if (avatarImage === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
								// The bitmap side is 32 times the system display density,
								// truncated to Int. A density of 2.75 gives 88 px, and 1.5 gives
								// 48 px.
								val bitmap: Bitmap = `MediaBrowserCompat$ItemReceiver`.write(QuestionAvatars.forQuestion(currentQuestion.RemoteActionCompatParcelizer() as Question) as Drawable,
									(Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
									(Resources.getSystem().displayMetrics.density * 32.0f).toInt(), null, 4)
								avatarImage = `TextController$coreModifiers$1`(bitmap) as `TextFieldKeyInput$process$2$3`
								composer.write(avatarImage)
							}
							composer.`MediaBrowserCompat$ItemReceiver`()
							`ColorVectorConverterKt$ColorToVector$1`.write(avatarImage as `TextFieldKeyInput$process$2$3`, "", avatarModifier, composer,
								56)
							composer.`MediaBrowserCompat$ItemReceiver`()
						}
						val participant = (currentQuestion.RemoteActionCompatParcelizer() as Question).participant
						// A null participant falls back to the qna.input.anonymous translation;
						// otherwise the participant value is shown.
						val authorName = if (participant == null) translations.translate("qna.input.anonymous") else participant
						val authorTextSize = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(12.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
						val authorWeight = `Recomposer$join$2`.AudioAttributesImplBaseParcelizer()
						// The author and question texts share the same masked-and-shifted colour,
						// so changing one leaves the other as it is.
						val authorColor = `TextFieldKeyInput$process$2`.read((4279769370uL and 0xffffffffuL) shl 32)
						`AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(authorName,
							`TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
								`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(4.0f),
								`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(0.0f)),
							authorColor, authorTextSize, null, authorWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 200112, 0,
							65488)
						// These five calls close the author row the same way the header row's are
						// closed.
						composer.`MediaBrowserCompat$ItemReceiver`()
						composer.`MediaBrowserCompat$ItemReceiver`()
						composer.`MediaBrowserCompat$CustomActionResultReceiver`()
						composer.`MediaBrowserCompat$ItemReceiver`()
						composer.`MediaBrowserCompat$ItemReceiver`()
						val questionTextSize = `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(14.0f.toBits().toLong() and 0xffffffffL or 0x100000000L)
						val questionWeight = `Recomposer$join$2`.`MediaBrowserCompat$CustomActionResultReceiver`()
						val questionWidth = `VectorConvertersKt$FloatToVector$2`.AudioAttributesCompatParcelizer(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer)
						val questionTopPadding = `ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(8.0f)
						// The question text gets 12 dp on three sides and 8 dp on the other,
						// inside the full-width modifier.
						val questionModifier = `TransitionKt$createChildTransitionInternal$1`.AudioAttributesCompatParcelizer(questionWidth,
							`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(12.0f),
							questionTopPadding,
							`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(12.0f),
							`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(12.0f))
						`AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer((currentQuestion.RemoteActionCompatParcelizer() as Question)
							.question, questionModifier,
							`TextFieldKeyInput$process$2`.read((4279769370uL and 0xffffffffuL) shl 32), questionTextSize, null, questionWeight, null, 0L, null, null, 0L, 0, false, 0, null, null,
							composer, 200064, 0, 65488)
					}
					// These five calls close the column node opened for the card.
					composer.`MediaBrowserCompat$ItemReceiver`()
					composer.`MediaBrowserCompat$ItemReceiver`()
					composer.`MediaBrowserCompat$CustomActionResultReceiver`()
					composer.`MediaBrowserCompat$ItemReceiver`()
					composer.`MediaBrowserCompat$ItemReceiver`()
				}
			}
			// These five calls close the outer box node on every path, including when no card is
			// drawn.
			composer.`MediaBrowserCompat$ItemReceiver`()
			composer.`MediaBrowserCompat$ItemReceiver`()
			composer.`MediaBrowserCompat$CustomActionResultReceiver`()
			composer.`MediaBrowserCompat$ItemReceiver`()
			composer.`MediaBrowserCompat$ItemReceiver`()
			// When the composer returns a scope, it receives a lambda that calls PlayerBox again
			// with the same arguments, the supplied composer and changed or 1. When the scope is
			// null, nothing is registered.
			val scope = composer.AudioAttributesImplBaseParcelizer()
			if (scope != null) {
				scope.read { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, _: Int ->
					PlayerBox(modifier, state, uiState, onFullscreenChange, onPlay, onPause, onOverlayClick,
						onContinue, onQuestionLike, nextComposer, changed or 1)
				}
			}
		}

		/**
		 * Returns one CustomPlayerView per call position. It is created from the composer's
		 * Context the first time the slot holds the sentinel, written back, and returned from the
		 * slot on later calls. The cast fails if the slot holds anything else. PlayerView relies
		 * on getting the same instance on every pass.
		 */
		@JvmStatic
		private fun rememberCustomPlayerView(composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`): CustomPlayerView {
			composer.write(1548072347)
			val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
			if (tracer != null && tracer.RemoteActionCompatParcelizer()) {
				Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.rememberCustomPlayerView (Player.kt:210)",
					"")
			}
			val context = composer.AudioAttributesCompatParcelizer(`SwipeableKt$PreUpPostDownNestedScrollConnection$1$onPreFling$1`.AudioAttributesCompatParcelizer()) as Context
			composer.write(-492369756)
			var remembered = composer.`MediaSessionCompat$ResultReceiverWrapper`()
			if (remembered === `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`.write.IconCompatParcelizer()) {
				remembered = CustomPlayerView(context)
				composer.write(remembered)
			}
			composer.`MediaBrowserCompat$ItemReceiver`()
			val playerView = remembered as CustomPlayerView
			composer.`MediaBrowserCompat$ItemReceiver`()
			return playerView
		}

		/**
		 * Shows a column with a translated title and a full-width button whose label is the
		 * live-stream.embedded.continue translation. onContinue is called on tap, and a null
		 * onContinue becomes a no-op. PlayerBox calls this for third-party streams that cannot
		 * play in-app.
		 */
		@JvmStatic
		fun ThirdPartyView(
			modifier: `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
			onContinue: (() -> Unit)?,
			parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
			changed: Int,
		) {
			val composer = parentComposer.RemoteActionCompatParcelizer(2087860924)
			// When the caller leaves the 0xe field empty, dirty gets 4 if the composer reports
			// modifier as changed and 2 if not. The 0x70 field is handled the same way for
			// onContinue with 32 or 16.
			var dirty = if ((changed and 0xe) == 0) {
				(if (composer.RemoteActionCompatParcelizer(modifier)) 4 else 2) or changed
			} else {
				changed
			}
			if ((changed and 0x70) == 0) {
				dirty = dirty or if (composer.RemoteActionCompatParcelizer(onContinue)) 32 else 16
			}
			// The whole body is skipped only when dirty and 0x5b equals 18 and the composer's
			// check passes. changed = 0 with both inputs unchanged gives 2 + 16 = 18. The changed
			// or 1 passed on restart gives 19, which always runs the body.
			if ((dirty and 0x5b) == 18 && composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()) {
				composer.initViewTreeOwners()
			} else {
				val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
				if (tracer != null && tracer.RemoteActionCompatParcelizer()) {
					Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.ThirdPartyView (Player.kt:216)",
						"")
				}
				val translations = composer.AudioAttributesCompatParcelizer(TranslationsLocal.getLocal()) as Translations
				val horizontalAlignment = `BasicTextKt$BasicText$4`.AudioAttributesCompatParcelizer.AudioAttributesImplApi26Parcelizer()
				val verticalArrangement = `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.AudioAttributesCompatParcelizer()
				// columnChanged keeps the modifier field and adds 0x1b0. For dirty = 18 it is
				// 0x1b2, so policyChanged = 0x36, and the two masks pass 6 or 0x30 = 0x36 to the
				// column policy.
				val columnChanged = (dirty and 0xe) or 0x1b0
				composer.write(-483455358)
				val arrangement = verticalArrangement as `InfiniteAnimationPolicyKt$withInfiniteAnimationFrameNanos$2`.RatingCompat
				val policyChanged = columnChanged shr 3
				val columnPolicy = `InfiniteTransitionKt$animateValue$2`.write(arrangement,
					horizontalAlignment, composer, (policyChanged and 0xe) or (policyChanged and 0x70))
				composer.write(-1323940314)
				val density = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.RemoteActionCompatParcelizer()) as `ComposedModifierKt$WrapFocusRequesterModifier$1`
				val layoutDirection = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.`MediaBrowserCompat$ItemReceiver`()) as LayoutDirection
				val viewConfiguration = composer.AudioAttributesCompatParcelizer(`SwipeableState$draggableState$1`.MediaDescriptionCompat()) as `TextFieldDefaults$TextFieldDecorationBox$1`
				val nodeFactory = `ProgressIndicatorKt$CircularProgressIndicator$3`.write.write()
				val columnContent = InputPhase.read(modifier)
				val nodeChanged = (((((columnChanged shl 3) and 0x70) shl 9) and 0x1c00) or 6)
				if (composer.RatingCompat() !is `IntrinsicMeasureBlocks$HorizontalMaxWidth$1$2`<*>) {
					throw IllegalStateException("Invalid applier")
				}
				composer.`PlaybackStateCompat$CustomAction`()
				if (composer.`MediaSessionCompat$QueueItem`()) {
					composer.AudioAttributesCompatParcelizer(nodeFactory)
				} else {
					composer.ResultReceiver()
				}
				composer.IconCompatParcelizer()
				`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, columnPolicy, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.RemoteActionCompatParcelizer())
				`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, density, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.IconCompatParcelizer())
				`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, layoutDirection, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.read())
				`LazyItemScopeImpl$fillParentMaxHeight$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(composer, viewConfiguration, `ProgressIndicatorKt$CircularProgressIndicator$3`.write.`MediaBrowserCompat$CustomActionResultReceiver`())
				composer.write()
				columnContent.invoke(`SizeKt$height_3ABfNKs$$inlined$debugInspectorInfo$1`(composer), composer, (nodeChanged shr 3) and 0x70)
				composer.write(2058660585)
				composer.write(-1163856341)
				if ((((nodeChanged shr 9) and 0xe) and 0xb) == 2
					&& composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()) {
					composer.initViewTreeOwners()
				} else {
					if (((((columnChanged shr 6) and 0x70) or 6) and 0x51) == 16
						&& composer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()) {
						composer.initViewTreeOwners()
					} else {
						val title = translations.translate("live-stream.embedded.title")
						// The title gets 16 dp of padding and a 17.0f text size (bits 0x41880000,
						// packed as 0x141880000).
						val titleModifier = `TransitionKt$createChildTransitionInternal$1`.RemoteActionCompatParcelizer(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
							`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(16.0f))
						`AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(title, titleModifier,
							`TextFieldKeyInput$process$2`.AudioAttributesImplApi26Parcelizer(),
							`DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(0x100000000L
								or (17.0f.toBits().toLong() and 0xffffffffL)), null, null, null, 0L, null, null, 0L, 0,
							false, 0, null, null, composer, 3504, 0, 65520)
						val buttonModifier = `VectorConvertersKt$FloatToVector$2`.AudioAttributesCompatParcelizer(`TransitionKt$createChildTransitionInternal$1`.IconCompatParcelizer(`ComposableSingletons$BasicTextFieldKt$lambda_1$1`.AudioAttributesImplApi21Parcelizer,
							`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(16.0f),
							`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(0.0f)))
						// A null onContinue is replaced by an empty lambda, so the button still
						// shows and tapping it does nothing.
						val onClick: () -> Unit = onContinue ?: {}
						val buttonBackground = `TextFieldKeyInput$process$2`.AudioAttributesImplApi26Parcelizer()
						// The button's colours come from the same `TextFieldKeyInput$process$2`
						// value used for the title colour, with 0L for the last two colour
						// arguments.
						val buttonColors = `DefaultScrollableState$scroll$2`.RemoteActionCompatParcelizer(buttonBackground,
							`TextFieldKeyInput$process$2`.RemoteActionCompatParcelizer(), 0L, 0L, composer, 32822, 12)
						`DragGestureDetectorKt$detectDragGesturesAfterLongPress$5$1`.IconCompatParcelizer(onClick, buttonModifier,
							false, null, null,
							`FocusableKt$focusableInNonTouchMode$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(`ZIndexModifierKt$zIndex$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(12.0f)) as `TextFieldScrollerPosition$Companion$Saver$2`,
							null, buttonColors, null,
							`MediaBrowserCompat$ItemReceiver`.RemoteActionCompatParcelizer(composer, -12025834,
								{ _: `SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.AudioAttributesCompatParcelizer,
								  labelComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, labelChanged: Int ->
									if ((labelChanged and 0x51) == 16
										&& labelComposer.`MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver`()) {
										labelComposer.initViewTreeOwners()
									} else {
										val labelTracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
										if (labelTracer != null && labelTracer.RemoteActionCompatParcelizer()) {
											Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.ThirdPartyView.<anonymous>.<anonymous> (Player.kt:236)",
												"")
										}
										`AspectRatioKt$aspectRatio$$inlined$debugInspectorInfo$1`.AudioAttributesCompatParcelizer(translations.translate("live-stream.embedded.continue"),
											null, 0L,
											`DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1`.read(0x100000000L
												or (17.0f.toBits().toLong() and 0xffffffffL)), null, null, null, 0L, null, null,
											0L, 0, false, 0, null, null, labelComposer, 3072, 0, 65526)
									}
								}) as (`SnackbarHostKt$FadeInFadeOutWithScale$1$1$opacity$1`.AudioAttributesCompatParcelizer, `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, Int) -> Unit,
							composer, 805306416, 348)
					}
				}
				// These five calls close the column node. They run only when the body was not
				// skipped.
				composer.`MediaBrowserCompat$ItemReceiver`()
				composer.`MediaBrowserCompat$ItemReceiver`()
				composer.`MediaBrowserCompat$CustomActionResultReceiver`()
				composer.`MediaBrowserCompat$ItemReceiver`()
				composer.`MediaBrowserCompat$ItemReceiver`()
			}
			// Registers a lambda that calls ThirdPartyView again with the same modifier and
			// onContinue and with changed or 1, which forces the body to run.
			val scope = composer.AudioAttributesImplBaseParcelizer()
			if (scope != null) {
				scope.read { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, _: Int ->
					ThirdPartyView(modifier, onContinue, nextComposer, changed or 1)
				}
			}
		}

		/**
		 * Hosts the remembered CustomPlayerView and keeps its subtitles and action-button
		 * visibility in step with uiState. It loads state.mediaUrl with state.mediaId into the
		 * shared player manager. The factory lambda returns the remembered instance instead of
		 * building a new view. The update lambda reloads the media and reapplies both settings on
		 * each pass.
		 */
		@JvmStatic
		fun PlayerView(
			modifier: `ComposableSingletons$BasicTextFieldKt$lambda_1$1`,
			state: LiveStreamModel.UiState,
			uiState: PlayerUiState,
			onFullscreenChange: (Boolean) -> Unit,
			onPlay: () -> Unit,
			onPause: () -> Unit,
			parentComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`,
			changed: Int,
		) {
			val composer = parentComposer.RemoteActionCompatParcelizer(359247557)
			val tracer = `IntrinsicMeasureBlocks$HorizontalMinWidth$1`.IconCompatParcelizer
			if (tracer != null && tracer.RemoteActionCompatParcelizer()) {
				Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.PlayerView (Player.kt:247)",
					"")
			}
			val playerView = rememberCustomPlayerView(composer)
			`PainterModifierKt$paint$$inlined$debugInspectorInfo$1`.IconCompatParcelizer(
				{ _: Context ->
					playerView.setShowSubtitles(uiState.showSubtitles.RemoteActionCompatParcelizer() as Boolean)
					val showButton = uiState.showActionButton.RemoteActionCompatParcelizer() as Boolean
					val button: ImageButton? = playerView.actionButton
					if (button != null) {
						button.visibility = if (showButton) View.VISIBLE else View.GONE
					}
					playerView
				},
				modifier,
				{ view: CustomPlayerView ->
					val manager = `MediaBrowserCompat$ItemReceiver`.getPlayerManager()
					// The update lambda passes the current state.mediaUrl and mediaId to the
					// manager each time it runs, then repeats the same subtitle and button steps
					// as the factory.
					manager.load(state.mediaUrl, mediaId = state.mediaId)
					view.setShowSubtitles(uiState.showSubtitles.RemoteActionCompatParcelizer() as Boolean)
					val showButton = uiState.showActionButton.RemoteActionCompatParcelizer() as Boolean
					val button: ImageButton? = view.actionButton
					if (button != null) {
						button.visibility = if (showButton) View.VISIBLE else View.GONE
					}
				},
				composer, (changed shl 3) and 0x70, 0)
			// Attaches the shared player while the view is in the composition
			`IntrinsicSizeModifier$measure$1`.RemoteActionCompatParcelizer(playerView, {
				// The controller and listener are set before load, so fullscreen, play and pause
				// callbacks are in place when the media is loaded.
				playerView.setController(`MediaBrowserCompat$ItemReceiver`.getPlayerManager())
				playerView.setListener(PlayerControlsCallbacks(onFullscreenChange, onPlay, onPause) as PlayerControlsListener)
				val manager = `MediaBrowserCompat$ItemReceiver`.getPlayerManager()
				manager.load(state.mediaUrl, mediaId = state.mediaId)
				// The manager is made active only while hasStarted is false. A player that has
				// already started is loaded again without this call.
				if (!(uiState.hasStarted.RemoteActionCompatParcelizer() as Boolean)) {
					manager.setActive(true)
				}
				// The returned PlayerViewDisposer holds the same playerView whose controller and
				// listener were set above.
				PlayerViewDisposer(playerView) as LayoutOrientation
			}, composer, 8)
			val scope = composer.AudioAttributesImplBaseParcelizer()
			if (scope != null) {
				scope.read { nextComposer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$1`, _: Int ->
					PlayerView(modifier, state, uiState, onFullscreenChange, onPlay, onPause, nextComposer, changed or 1)
				}
			}
		}
	}

	// The strong store is consulted first. Only a null result there falls through to the weak
	// store, whose result, null included, is returned.
	override fun AudioAttributesCompatParcelizer(key: MemoryCache.Key): MemoryCache.IconCompatParcelizer? {
		val value = strongMemoryCache.IconCompatParcelizer(key)
		return value ?: weakMemoryCache.read(key)
	}

	override fun set(key: MemoryCache.Key, value: MemoryCache.IconCompatParcelizer) {
		// Only the strong store is written. The key is rebuilt with its
		// RemoteActionCompatParcelizer field passed through
		// `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer, and the value's read
		// field goes through the same helper.
		strongMemoryCache.IconCompatParcelizer(MemoryCache.Key.write(key, `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(key.RemoteActionCompatParcelizer)), value.IconCompatParcelizer, `MediaBrowserCompat$ItemReceiver`.AudioAttributesCompatParcelizer(value.read))
	}

	override fun trimMemory(level: Int) {
		// The same level goes to the strong store first and then to the weak store.
		strongMemoryCache.AudioAttributesCompatParcelizer(level)
		weakMemoryCache.AudioAttributesCompatParcelizer(level)
	}
}
