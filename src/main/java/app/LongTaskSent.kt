/*
 * Renders a live-stream screen in Compose, driven by a view model's UI state, event list and
 * message list, plus a LoadingType holder of mutable flags. Each composition reads the screen
 * state, refreshes those flags and builds remembered callbacks, then emits a Box whose content is
 * a player placeholder, the stream view, an interaction-only view or a loading view. After the
 * content, launched effects handle the first stream event, animate the subtitle-track sheet and
 * show the first pending message as a snackbar. The palette is exposed through a slot key with a
 * built-in default, and the activity orientation follows the fullScreen flag.
 */
package app

import android.app.Activity
import android.content.res.Configuration
import android.net.Uri
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

object LongTaskSent {
    /**
     * Slot key for the palette; when the composition provides none, the supplier falls back to
     * defaultPalette, which is why the background below can be read without a provider.
     */
    private val paletteLocal: LayoutSlotKey<LiveStreamPalette> =
        StaticSlotKey<LiveStreamPalette> { defaultPalette }

    // ARGB colours are packed into the upper 32 bits of the colour value
    private val defaultPalette: LiveStreamPalette = LiveStreamPalette(
        listOf(
            TextFieldKeyInput((4283058762L.toULong() and 0xffffffffUL) shl 32),
            TextFieldKeyInput((4290690750L.toULong() and 0xffffffffUL) shl 32),
            TextFieldKeyInput((4294177779L.toULong() and 0xffffffffUL) shl 32)
        ),
        listOf(
            TextFieldKeyInput.Default,
            TextFieldKeyInput((4294177779L.toULong() and 0xffffffffUL) shl 32)
        ),
        listOf(
            TextFieldKeyInput((4281698299L.toULong() and 0xffffffffUL) shl 32),
            TextFieldKeyInput((4281193065L.toULong() and 0xffffffffUL) shl 32)
        ),
        TextFieldKeyInput((4294659861L.toULong() and 0xffffffffUL) shl 32),
        TextFieldKeyInput.Default
    )

    /**
     * Builds the whole screen for one composition and registers itself for restart; every
     * startReplaceableGroup below is paired with an endReplaceableGroup, so adding or removing a
     * branch must keep that pairing.
     */
    @JvmStatic
    fun LiveStreamScreen(
        viewModel: LiveStreamViewModel,
        state: LoadingType,
        onClose: () -> Unit,
        onStreamEnded: () -> Unit,
        onStreamPaused: () -> Unit,
        onUriSelected: (Uri) -> Unit,
        onTextSelected: (String) -> Unit,
        onStreamStarted: () -> Unit,
        parentComposer: ComposerHandle,
        changed: Int
    ) {
        val composer = parentComposer.startRestartGroup(-1683908606)
        // Starts as null until the first value arrives; the branches below treat anything that is
        // neither WithPlayer nor WithoutPlayer as the loading case.
        val screen = ScreenHelpers.collectAsState(viewModel.uiState, null, composer)
        val scaffoldState = ScaffoldStates.rememberScaffold(composer)
        val sheetState = BottomSheetStates.rememberSheetState(
            ModalBottomSheetValue.Hidden, null, true, null, composer, 390, 10
        )
        // hasTextTracks is true only for a non-null, non-empty track list, so null and empty both
        // hide subtitle support.
        val tracks = viewModel.textTracks.value as Collection<*>?
        state.hasTextTracks.value = !(tracks == null || tracks.isEmpty())

        val current = screen.value
        // Both screen variants carry a poll and a question state, so the same flag cleanup runs
        // for either; Idle leaves the flags untouched.
        if (current != ScreenState.Idle) {
            if (current is ScreenState.WithoutPlayer) {
                clearMissingFlags(state, current.poll, current.questionState)
            } else if (current is ScreenState.WithPlayer) {
                clearMissingFlags(state, current.poll, current.questionState)
            }
        }

        // 1 = Configuration.ORIENTATION_PORTRAIT
        state.isPortrait.value =
            (composer.consume(AndroidLocals.configuration()) as Configuration).orientation == 1

        val startKey = screen.value
        composer.startReplaceableGroup(1618982084)
        // Remembered-value pattern: the block is rebuilt only when screen, state or the start
        // callback changes, or on first composition when the slot still holds the Empty sentinel.
        val screenChanged = composer.changed(screen)
        val stateChanged = composer.changed(state)
        val callbackChanged = composer.changed(onStreamStarted)
        var startEffect: Any? = composer.rememberedValue()
        // The effect is keyed by startKey, so it relaunches whenever the screen value changes;
        // startCallbackFired then keeps onStreamStarted to one call per state object, even across
        // many live updates.
        if ((screenChanged or stateChanged or callbackChanged) || startEffect === ComposerHandle.Empty) {
            // Fires the start callback once, when the stream is live and neither ended nor failed
            val block: suspend CoroutineScope.() -> Unit = {
                val withPlayer = screen.value as? ScreenState.WithPlayer
                if (withPlayer != null) {
                    // The block reads screen.value when it runs, not the captured startKey, so it
                    // checks the newest state.
                    if (!withPlayer.isEnded && !withPlayer.isFailed && withPlayer.isLive
                        && !state.startCallbackFired.value
                    ) {
                        state.startCallbackFired.value = true
                        onStreamStarted()
                    }
                }
            }
            startEffect = block
            composer.updateRememberedValue(startEffect)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        Effects.launched(startKey, startEffect as suspend CoroutineScope.() -> Unit, composer, 64)

        val changedShifted = changed shr 3
        composer.startReplaceableGroup(1157296644)
        val visibilityStateChanged = composer.changed(state)
        var visibilityCallback: Any? = composer.rememberedValue()
        if (visibilityStateChanged || visibilityCallback === ComposerHandle.Empty) {
            // The visibility callback only writes controlsVisible and is remembered per state
            // object, so child views receive the same instance across recompositions.
            visibilityCallback = { visible: Boolean -> state.controlsVisible.value = visible }
            composer.updateRememberedValue(visibilityCallback)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val onVisibilityChanged = visibilityCallback as (Boolean) -> Unit

        val activity = composer.consume(AndroidLocals.context()) as? Activity
        // Runs on every composition, so the requested orientation is reapplied whenever fullScreen
        // has changed, even without the toggle.
        if (activity != null) {
            // -1 = unspecified (free rotation), 1 = portrait
            activity.requestedOrientation = if (state.fullScreen.value) -1 else 1
        }
        // Not remembered, so a new lambda is passed to children on each composition; it flips
        // fullScreen and applies the new orientation right away.
        val onToggleFullScreen: () -> Unit = {
            state.fullScreen.value = !state.fullScreen.value
            applyOrientation(activity, state)
        }

        composer.startReplaceableGroup(1157296644)
        val stopStateChanged = composer.changed(state)
        var stopCallback: Any? = composer.rememberedValue()
        if (stopStateChanged || stopCallback === ComposerHandle.Empty) {
            // Pauses the shared player and records the stop in playbackStopped.
            stopCallback = {
                ScreenHelpers.player().setPlaying(false)
                state.playbackStopped.value = true
            }
            composer.updateRememberedValue(stopCallback)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val stopPlayback = stopCallback as () -> Unit

        // Decision by track count and current flag: exactly one track while enabled clears text
        // overrides and disables; exactly one track while disabled selects that track and enables;
        // null, zero or several tracks open the track sheet instead.
        val onSubtitlesClicked: () -> Unit = {
            val trackList = viewModel.textTracks.value
            if (trackList != null && trackList.size == 1 && state.subtitlesEnabled.value) {
                val exoPlayer = ScreenHelpers.player().exoPlayer
                // 3 = text track type
                exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
                    .clearOverridesOfType(3).build()
                state.subtitlesEnabled.value = false
            } else {
                val singleTrackList = viewModel.textTracks.value
                if (singleTrackList != null && singleTrackList.size == 1 && !state.subtitlesEnabled.value) {
                    val availableTracks = viewModel.textTracks.value
                    if (availableTracks != null) {
                        val track = availableTracks.firstOrNull()
                        if (track != null) {
                            ScreenHelpers.player().selectTextTrack(track)
                        }
                    }
                    state.subtitlesEnabled.value = true
                } else {
                    state.trackSheetVisible.value = true
                }
            }
        }

        val onOptionToggled: (String, Boolean) -> Unit = { text, selected ->
            viewModel.toggleOption(text, selected)
        }

        // Shows the multi-word tooltip once while the answer contains a space; typing back to text
        // without a space resets multiWordHintShown so the tip can appear again.
        val onAnswerChanged: (String) -> Unit = { text ->
            if (text.contains(" ") && !viewModel.multiWordHintShown) {
                viewModel.multiWordHintShown = true
                viewModel.messages.value = viewModel.messages.value + SnackbarMessage(
                    viewModel.translations.translate("live-stream.polling.alert.multiple_word_answer_tooltip")
                )
            } else if (!text.contains(" ")) {
                viewModel.multiWordHintShown = false
            }
        }

        // Reads the view model's current state, not the composition's snapshot; in the Idle case
        // there is no poll and the answer is dropped.
        val onAnswerSubmitted: (String) -> Unit = { text ->
            val poll = when (val value = viewModel.uiState.value) {
                is ScreenState.WithoutPlayer -> value.poll
                is ScreenState.WithPlayer -> value.poll
                ScreenState.Idle -> null
            }
            if (poll != null) {
                // Duplicates are compared after trimming, so "yes " counts as already submitted
                // when "yes" is.
                if (poll.submittedAnswers.contains(text.trim())) {
                    viewModel.messages.value = viewModel.messages.value + SnackbarMessage(
                        viewModel.translations.translate("live-stream.polling.alert.already_submitted_answer")
                    )
                } else {
                    val answers = listOf(text.trim())
                    // Counts this answer with submitted and pending ones: with 1 submitted, 0
                    // pending and maxAnswers 3, 1+0+1=2<3 gives the submit-more message; with 2
                    // submitted the sum is 3, so the thank-you message is used.
                    val message = if (poll.submittedAnswers.size + poll.pendingAnswers.size + 1 < poll.maxAnswers) {
                        viewModel.translations.translate("live-stream.polling.alert.you_can_submit_more")
                    } else {
                        viewModel.translations.translate("live-stream.polling.alert.thank_you_for_answer")
                    }
                    viewModel.submitAnswers(answers, SnackbarMessage(message), true)
                }
            }
        }

        // Submits only while answers are not locked and at least one is selected; toList hands
        // over a snapshot of the selection.
        val onSelectionSubmitted: () -> Unit = {
            val selection = state.selectedAnswers.takeIf { !state.answersLocked.value && it.isNotEmpty() }
            if (selection != null) {
                LiveStreamViewModel.submitSelection(viewModel, selection.toList())
            }
        }

        val questionKey = screen.value
        composer.startReplaceableGroup(511388516)
        val viewModelChanged = composer.changed(viewModel)
        val questionKeyChanged = composer.changed(questionKey)
        var questionCallback: Any? = composer.rememberedValue()
        // The question callback is null whenever the screen is not WithoutPlayer and either is not
        // WithPlayer or has inputDisabled set, so children can hide question input by checking for
        // null.
        if ((viewModelChanged or questionKeyChanged) || questionCallback === ComposerHandle.Empty) {
            val withPlayer = screen.value as? ScreenState.WithPlayer
            questionCallback = if ((withPlayer?.inputDisabled ?: true) && screen.value !is ScreenState.WithoutPlayer) {
                null
            } else {
                { text: String -> viewModel.askQuestion(text) }
            }
            composer.updateRememberedValue(questionCallback)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val onQuestionAsked = questionCallback as ((String) -> Unit)?

        val onMessageSent: (String) -> Unit = { text -> viewModel.sendMessage(text) }

        // Background uses the first entry of backgroundColors from whichever palette the
        // composition provides.
        val boxModifier = BackgroundModifiers.background(
            SizeModifiers.fillMaxSize(UiModifier),
            composer.consume(paletteLocal).backgroundColors[0],
            Shapes.rectangle()
        )
        composer.startReplaceableGroup(733328855)
        val measurePolicy = BoxPolicies.rememberBoxPolicy(Alignments.Defaults.topStart(), false, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        val density = composer.consume(LayoutLocals.density())
        val layoutDirection = composer.consume(LayoutLocals.layoutDirection())
        val viewConfiguration = composer.consume(LayoutLocals.viewConfiguration())
        val nodeFactory = UiNode.Setters.constructor()
        val nodeContent = Materializers.materializerOf(boxModifier)
        // Node emission requires a NodeApplier; any other applier fails immediately.
        if (composer.getApplier() !is NodeApplier) {
            throw IllegalStateException("Invalid applier")
        }
        composer.startReusableNode()
        // Creates the layout node while inserting, otherwise reuses the node already in the slot
        // table before the setters update it.
        if (composer.getInserting()) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        composer.disableReusing()
        NodeUpdater.set(composer, measurePolicy, UiNode.Setters.setMeasurePolicy())
        NodeUpdater.set(composer, density, UiNode.Setters.setDensity())
        NodeUpdater.set(composer, layoutDirection, UiNode.Setters.setLayoutDirection())
        NodeUpdater.set(composer, viewConfiguration, UiNode.Setters.setViewConfiguration())
        composer.enableReusing()
        nodeContent.invoke(SkippableNodeUpdater(composer), composer, 0)
        composer.startReplaceableGroup(2058660585)
        composer.startReplaceableGroup(-2137368960)
        val content = screen.value
        // WithPlayer shows the placeholder while showPlaceholder is set (a pause) and the full
        // stream view otherwise; WithoutPlayer shows only interaction content; any other state
        // shows the loading view.
        if (content is ScreenState.WithPlayer) {
            composer.startReplaceableGroup(-4963712)
            if (state.showPlaceholder.value) {
                composer.startReplaceableGroup(-4963662)
                PlaceholderView.show(
                    SizeModifiers.fillMaxSize(UiModifier), content, state, onVisibilityChanged,
                    onToggleFullScreen, onSubtitlesClicked, stopPlayback, null, onQuestionAsked, composer,
                    ((changed shl 3) and 0x380) or 0xc00046
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-4963022)
                val trackList = viewModel.textTracks.value
                val shifted = changed shl 3
                StreamView.show(
                    content, trackList, state, sheetState, scaffoldState, onClose, onOptionToggled,
                    onAnswerChanged, onAnswerSubmitted, onVisibilityChanged, onToggleFullScreen,
                    onSubtitlesClicked, stopPlayback, onSelectionSubmitted, onUriSelected, onTextSelected,
                    onMessageSent, onQuestionAsked, onStreamStarted, composer,
                    (shifted and 0x380) or 0x48 or ((changed shl 9) and 0x70000),
                    (changedShifted and 0x70000) or (0xe000 and changedShifted) or (shifted and 0xe000000)
                )
                composer.endReplaceableGroup()
            }
            composer.endReplaceableGroup()
        } else if (content is ScreenState.WithoutPlayer) {
            composer.startReplaceableGroup(-4961748)
            val shifted = changed shl 6
            InteractionView.show(
                content, state, scaffoldState, onStreamEnded, onOptionToggled, onAnswerChanged,
                onAnswerSubmitted, onUriSelected, onTextSelected, onMessageSent, onQuestionAsked,
                onSelectionSubmitted, composer,
                (changed and 0x70) or 8 or (changed and 0x1c00) or (0x1c00000 and shifted) or (shifted and 0xe000000),
                0
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-4961128)
            LoadingView.show(composer, 0)
            composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()

        // Only the first event is handled per composition; the effect is keyed by the whole event
        // list, so a changed list relaunches it.
        val events = ScreenHelpers.collectAsState(viewModel.events, null, composer)
        val event = events.value.firstOrNull()
        composer.startReplaceableGroup(1774172151)
        if (event != null) {
            val handleEvent: suspend CoroutineScope.() -> Unit = {
                when (event) {
                    is StreamPausedEvent -> {
                        ScreenHelpers.player().interrupted = true
                        state.showPlaceholder.value = true
                        onStreamPaused()
                    }
                    is StreamResumedEvent -> {
                        ScreenHelpers.player().interrupted = false
                        state.showPlaceholder.value = false
                    }
                    is StreamEndedEvent -> {
                        // interrupted is read before the player is cleared: a stream that was
                        // paused when it ended calls onStreamEnded at once, while one that ended
                        // during playback only sets streamEnded for the views to handle.
                        val wasInterrupted = ScreenHelpers.player().interrupted
                        val player = ScreenHelpers.player()
                        player.mediaSource = null
                        player.mediaItem = null
                        player.stop()
                        if (wasInterrupted) {
                            onStreamEnded()
                        } else {
                            state.streamEnded.value = true
                        }
                    }
                    is QuestionOpenedEvent -> state.questionAvailable.value = true
                    is PollOpenedEvent -> state.pollAvailable.value = true
                    is AnswersClosedEvent -> state.answersLocked.value = true
                    is AnswersResetEvent -> {
                        // Clearing the selection together with unlocking lets the next poll round
                        // start from an empty choice.
                        state.selectedAnswers.clear()
                        state.answersLocked.value = false
                    }
                }
                // The handled event leaves the queue
                val eventId = event.id
                viewModel.eventQueue.update { queued -> queued.filter { it.id != eventId } }
            }
            // The block removes every queued entry with the handled event's id, so the same event
            // is not processed again.
            Effects.launched(events.value, handleEvent, composer, 72)
        }
        composer.endReplaceableGroup()

        val sheetVisible = state.trackSheetVisible.value
        composer.startReplaceableGroup(511388516)
        val sheetStateChanged = composer.changed(state)
        val sheetChanged = composer.changed(sheetState)
        var sheetEffect: Any? = composer.rememberedValue()
        // Rebuilt when state or sheetState changes, and relaunched when trackSheetVisible changes.
        if ((sheetStateChanged or sheetChanged) || sheetEffect === ComposerHandle.Empty) {
            val block: suspend CoroutineScope.() -> Unit = {
                if (state.trackSheetVisible.value) {
                    // Prefers the half-expanded position when the sheet's anchors include it,
                    // otherwise opens fully.
                    val target = if (sheetState.anchors.value.values.contains(ModalBottomSheetValue.HalfExpanded)) {
                        ModalBottomSheetValue.HalfExpanded
                    } else {
                        ModalBottomSheetValue.Expanded
                    }
                    sheetState.animateTo(target, sheetState.animationSpec)
                } else {
                    sheetState.animateTo(ModalBottomSheetValue.Hidden, sheetState.animationSpec)
                }
            }
            sheetEffect = block
            composer.updateRememberedValue(sheetEffect)
        }
        composer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        Effects.launched(sheetVisible, sheetEffect as suspend CoroutineScope.() -> Unit, composer, 64)

        val translations = composer.consume(TranslationLocals.translations())
        // Shows the oldest pending message as a short snackbar; the message text is passed through
        // translate again before display, and dismissMessage removes it by id after show returns.
        val message = viewModel.messages.value.firstOrNull()
        if (message != null) {
            val showMessage: suspend CoroutineScope.() -> Unit = {
                scaffoldState.snackbarHost.show(translations.translate(message.text), null, SnackbarDuration.Short)
                viewModel.dismissMessage(message.id)
            }
            Effects.launched(message, showMessage, composer, 64)
        }

        // When a restart scope exists, later recompositions rerun this function with the same
        // arguments and the new composer, with the lowest bit of changed set.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { nextComposer: ComposerHandle, _: Int ->
                LiveStreamScreen(
                    viewModel, state, onClose, onStreamEnded, onStreamPaused, onUriSelected,
                    onTextSelected, onStreamStarted, nextComposer, changed or 1
                )
            }
        }
    }

    @JvmStatic
    fun localLiveStreamPalette(): LayoutSlotKey<LiveStreamPalette> {
        return paletteLocal
    }

    @JvmStatic
    fun liveStreamPalette(): LiveStreamPalette {
        return defaultPalette
    }

    @JvmStatic
    private fun clearMissingFlags(state: LoadingType, poll: ResolveResourceProvider?, questionState: OnAddResourceTiming?) {
        val pollId: CharSequence? = poll?.id
        if (pollId.isNullOrEmpty()) {
            state.pollAvailable.value = false
        }
        val questionId: CharSequence? = questionState?.question?.id
        if (questionId.isNullOrEmpty()) {
            state.questionAvailable.value = false
        }
    }

    @JvmStatic
    fun applyOrientation(activity: Activity?, state: LoadingType) {
        if (activity != null) {
            activity.requestedOrientation = if (state.fullScreen.value) -1 else 1
        }
    }
}
