package o

import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.sisii16.R
import com.prirero.android.ui.livestream.model.Poll as ResourceProvider

/**
 * title is a string key and icon a drawable resource that stays mutable. showDot is fixed at
 * construction and defaults to false.
 */
sealed class LiveSessionTab(
    @JvmField val title: String,
    @JvmField var icon: Int,
    @JvmField val showDot: Boolean = false,
) {

    /**
     * Dot only when poll.text is neither null nor empty.
     */
    data class Poll(internal val poll: ResourceProvider) : LiveSessionTab(
        "live-stream.polling.title",
        R.drawable.live_session_poll,
        !(poll.text as CharSequence?).isNullOrEmpty(),
    )

    /**
     * Dot whenever qna.qna is non-null.
     */
    data class QnA(internal val qna: QnaState) : LiveSessionTab(
        "qna.title",
        R.drawable.live_session_qna,
        qna.qna != null,
    )

    data class Session(internal val navDoc: WebViewNavDoc) : LiveSessionTab(
        "session_detail.title",
        R.drawable.live_session_details,
    )

    data class Translations(internal val translationsUiState: TranslationsUiState) : LiveSessionTab(
        "live-stream.translations_tab.tab_name",
        R.drawable.live_session_translations,
    )

    data class Viewers(internal val interactionUiState: InteractionUiState) : LiveSessionTab(
        "viewers.title",
        R.drawable.live_session_viewers,
    )
}
