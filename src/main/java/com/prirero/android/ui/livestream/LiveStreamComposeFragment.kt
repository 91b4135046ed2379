package com.prirero.android.ui.livestream

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.Claps
import app.LiveStreamUiState
import com.prirero.android.databinding.FragmentVirtualSessionBinding
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.model.Type
import com.prirero.sisii16.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import livestream.PollInformationCard
import o.CurrentEventProvider
import o.DatadogUserInfoProvider
import o.InteractionState
import o.InteractionUiState
import o.LiveStreamViewModel
import o.PollUiState
import o.Polling
import o.PollingContext
import o.QnaUiState
import o.QuestionList
import o.SubmitFinishedEvent
import o.StopResourceCallbackLambda
import o.StreamUiState
import o.TranslationProvider
import o.ViewersList
import ui.LivePlayerView

/**
 * The live stream screen of the full-page virtual session (destination fragment_live_stream of
 * nav_live_stream). Its view model (o/LiveStreamViewModel) runs the stream's session; the screen
 * itself (app/LiveStreamContent) is Compose compiler output that is not in the build, so the state is
 * shown in the session layout's plain views: the stream's state in the toolbar, the stream playing in
 * the player view (the app's PlayerController), the highlighted question card, the viewers' count,
 * and, scrolling in the interactive container, the questions with their upvotes (o.QuestionList, a tap
 * upvotes through the view model), the current poll (the app's poll information card and Polling page,
 * a word cloud's words in o.WordCloud) and the viewers (o.ViewersList); the question
 * input is the interaction bar: its send goes through the bar's submit (o.StopResourceCallbackLambda), which
 * posts through the view model (a word cloud poll's word while that poll takes answers), each
 * answer of the poll submits it, and the view model's alerts show as toasts. While the
 * stream offers clapping, the claps box (app.Claps.ClappingBox, a clap view that follows the screen's
 * lifecycle) shows; the layout's own clap view stays hidden. The view model is made only while an
 * event is open (its session is the event's).
 */
class LiveStreamComposeFragment : Fragment(R.layout.fragment_virtual_session) {
    private val inPipMode = MutableStateFlow(false)

    /** Asked when the user leaves the screen: picture-in-picture goes on while the stream is shown. */
    fun enterPipMode(): Boolean = isResumed

    fun exitPipMode(isInPictureInPictureMode: Boolean) {
        inPipMode.value = isInPictureInPictureMode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (CurrentEventProvider.getInstance().currentEvent == null) return
        val binding = FragmentVirtualSessionBinding.bind(view)
        val model = ViewModelProvider(this, LiveStreamViewModel.Factory(this, arguments))[LiveStreamViewModel::class.java]
        val strings = TranslationProvider.getInstance()
        val player = DatadogUserInfoProvider.playerManager()
        var qna by mutableStateOf<QnaUiState?>(null)
        var viewers by mutableStateOf<InteractionUiState?>(null)
        var initials by mutableStateOf(false)
        var poll by mutableStateOf<PollUiState?>(null)
        var streamState by mutableStateOf<LiveStream.State?>(null)
        var polling by mutableStateOf(false)
        val screenState = LiveStreamUiState()
        var clapsId by mutableStateOf<String?>(null)
        var live by mutableStateOf(false)
        binding.interactiveContainer.addView(ScrollView(requireContext()).apply { addView(LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(ComposeView(requireContext()).apply {
                setContent { qna?.let { QuestionList(it, initials, model::upvoteQuestion) } }
            })
            addView(ComposeView(requireContext()).apply {
                setContent {
                    PollPage(poll, polling, streamState) { id ->
                        model.submitAnswers(listOf(id), useServerError = true)
                    }
                }
            })
            addView(ComposeView(requireContext()).apply {
                setContent { clapsId?.let { Claps.ClappingBox(uiState = screenState, liveStreamId = it, isLive = live) } }
            })
            addView(ComposeView(requireContext()).apply { setContent { viewers?.let { ViewersList(it, initials) } } })
        }) }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val showAlerts = {
            model.resourceBoolean.value.forEach {
                Toast.makeText(requireContext(), strings.translate(it.text), Toast.LENGTH_SHORT).show()
                model.removeAnswer(it.id)
            }
        }
        binding.buttonSendQuestion.text = strings.translate("qna.input.send")
        val interaction = InteractionState()
        binding.buttonSendQuestion.setOnClickListener {
            val text = binding.textInput.text.toString()
            if (text.isBlank()) return@setOnClickListener
            // While a word cloud poll takes answers, the input answers it (as the screen's word cloud input bar).
            val current = poll
            interaction.isPolling.value = current?.type == Type.WORD_CLOUD && !current.isAnswersLimitExceeded
            interaction.inputText.value = text
            StopResourceCallbackLambda(
                interaction,
                { word -> model.submitAnswers(listOf(word), useServerError = true) },
                { question, anonymous ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        model.postQuestion(question, anonymous)
                        showAlerts()
                    }
                },
                mutableStateOf(binding.checkBoxAnonymous.isChecked),
            ).invoke()
            binding.textInput.setText(interaction.inputText.value)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A finished submission has put its alert by the time the posted call runs.
            model.questionsFlow.collect { events -> if (events.lastOrNull() is SubmitFinishedEvent) view.post { showAlerts() } }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.metadataState.combine(inPipMode, ::Pair).collect { (state, pip) ->
                    val studio = state as? StreamUiState.Studio
                    val streamLess = state as? StreamUiState.StreamLess
                    binding.toolbar.title = studio?.streamState?.type
                    if (studio != null && studio.isPlayable && studio.url != player.currentUrl) {
                        player.load(studio.url, null, studio.cookies?.toMutableMap())
                        binding.livePlayerView.player = player.player
                    }
                    val qnaState = studio?.qnaUiState ?: streamLess?.qnaUiState
                    val highlighted = qnaState?.highlightedQuestion
                    binding.highlightedQuestionCard.visibility = if (highlighted != null && !pip) View.VISIBLE else View.GONE
                    if (highlighted != null) binding.highlightedQuestionCard.setQuestion(highlighted)
                    qna = qnaState
                    initials = studio?.shouldShowUserInitials ?: streamLess?.shouldShowUserInitials ?: false
                    streamState = studio?.streamState
                    polling = model.liveStreamState.value.stream?.poll == true
                    poll = studio?.pollUiState ?: streamLess?.pollUiState
                    val watching = studio?.interactionsUiState ?: streamLess?.interactionsUiState
                    binding.whoIsWatchingTv.text = watching?.count?.toString()
                    viewers = watching
                    clapsId = studio?.takeIf { it.claps }?.id
                    live = model.liveStreamState.value.stream?.isLive == true
                    screenState.clapsVisible.value = clapsId != null
                    // In picture-in-picture (the screen state's pictureInPicture, which drops its top bar and bottom
                    // interaction bar) the window shows the stream alone; back to full screen all of it shows again.
                    for (part in listOf(binding.toolbar, binding.bottomBar, binding.textInput, binding.checkBoxAnonymous,
                        binding.buttonSendQuestion, binding.whoIsWatchingTv, binding.interactiveContainer)) part.isVisible = !pip
                }
            }
        }
    }

    /**
     * The poll page: the current poll's information card (the question; the arrow folds it, the button puts it
     * away) over the app's Polling page (the poll, or its empty state) while the stream takes polls.
     */
    @Composable
    private fun PollPage(state: PollUiState?, isPolling: Boolean, streamState: LiveStream.State?, onAnswer: (String) -> Unit) {
        var expanded by remember(state?.id) { mutableStateOf(true) }
        var shown by remember(state?.id) { mutableStateOf(true) }
        Column(modifier = Modifier.padding(8.dp)) {
            if (state != null && shown) {
                PollInformationCard(Modifier.fillMaxWidth(), expanded, state.resultsReleased, state.question.orEmpty(),
                    { expanded = !expanded }, { shown = false })
            }
            if (isPolling) {
                Polling(Modifier, PollingContext(state, isPolling, onAnswer), state?.userAnswers.orEmpty(), streamState)
            }
        }
    }

    override fun onDestroyView() {
        view?.findViewById<LivePlayerView>(R.id.live_player_view)?.player = null
        if (CurrentEventProvider.getInstance().currentEvent != null) DatadogUserInfoProvider.playerManager().clear()
        super.onDestroyView()
    }

    companion object {
        const val LIVE_STREAM_ID_KEY = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"

        @JvmStatic
        fun newArguments(doc: WebViewNavDoc?, liveStreamId: String?): Bundle =
            bundleOf("nav_doc" to doc, LIVE_STREAM_ID_KEY to liveStreamId)
    }
}
