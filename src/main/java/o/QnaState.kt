package o

/** The Q&A panel of a live session: [qna] is its state, null when the stream offers no Q&A (see qnaState). */
data class QnaState(@JvmField val qna: QnaUiState?)
