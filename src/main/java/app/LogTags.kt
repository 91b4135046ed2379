package app

/**
 * Log tags of the messaging view (the same tag as SessionConfigProvider.ViewTags.VIEW_TAG).
 */
object LogTags {
    const val VIEW_TAG = "MessagingView"
}
