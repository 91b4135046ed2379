package com.prirero.android.modules.feed.data

import com.prirero.android.models.LinkedText

/**
 * A comment in the feed (a feed_inline block): its author's name and avatar, its time and message, the links in the
 * message, an image or video, and its level (1 for a comment on a post, deeper for answers).
 */
class InlineContent : BaseFeedContent() {
    var level: Int = 0
    var avatarUrl: String = ""
    var titleText: String? = null
    var time: String? = null
    var message: String? = null
    var links: List<LinkedText>? = null
    var imageUrl: String? = null
    var imageAspectRatio: Double = 1.0
    var videoUrl: String? = null
    var videoId: String? = null

    val isVideoContent: Boolean
        get() = !videoUrl.isNullOrEmpty()
}
