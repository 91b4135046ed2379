package o

/** The poll tab's state (o.LiveSessionTab.Poll): the text of the poll running now, if any. */
interface ResourceProvider {
    val text: String?
}

/** The Q&A tab's state (o.LiveSessionTab.QnA): its screen state while Q&A is on, else null. */
interface QnaState {
    val qna: QnaUiState?
}

/** The translations tab's state (o.LiveSessionTab.Translations); no file reads a member of it. */
interface TranslationsUiState
