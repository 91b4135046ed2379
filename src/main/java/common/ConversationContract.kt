package common

/** The conversation screen's parts: its Screen is the view that shows one conversation (ConversationNavHolder). */
interface ConversationContract {
    interface Screen
}
