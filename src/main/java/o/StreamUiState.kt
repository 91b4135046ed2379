/*
 * Models the stream screen as one of three states: idle, a session without a stream, or a studio
 * stream with URL, live state, start time and cookies. Both active states carry optional nav doc,
 * Q&A, interaction, poll and translation panels, plus flags for user initials and initial load.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.navdoc.WebViewNavDoc
import common.TranslationUiState
import o.InteractionUiState as InteractionsUiState

/**
 * Being sealed, a when over these three cases is exhaustive without an else branch.
 */
internal sealed interface StreamUiState {
    object Idle : StreamUiState

    data class StreamLess(
        val id: String,
        val claps: Boolean = false,
        val navDoc: WebViewNavDoc?,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionsUiState?,
        val pollUiState: PollUiState?,
        val translationUiState: TranslationUiState?,
        val shouldShowUserInitials: Boolean,
        val hasLoadedInitialState: Boolean,
    ) : StreamUiState

    /**
     * hasContent is derived in the class body, so it is left out of equals and copy parameters,
     * and each copy() derives it again.
     */
    data class Studio(
        val id: String,
        val url: String,
        val isPlayable: Boolean,
        val claps: Boolean,
        val navDoc: WebViewNavDoc?,
        val streamState: LiveStream.State,
        val preOrPostLive: Boolean,
        val startTime: Long,
        val qnaUiState: QnaUiState?,
        val interactionsUiState: InteractionsUiState?,
        val pollUiState: PollUiState?,
        val translationUiState: TranslationUiState?,
        val cookies: Map<String, Any?>?,
        val shouldShowUserInitials: Boolean,
        val hasLoadedInitialState: Boolean,
        val isThirdParty: Boolean,
        val isVod: Boolean,
    ) : StreamUiState {
        // True when any of the optional panel states is present
        val hasContent: Boolean = navDoc != null || pollUiState != null || qnaUiState != null || interactionsUiState != null || translationUiState != null
    }
}
