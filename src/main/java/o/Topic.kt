/*
 * Immutable topic block whose public constructor assigns a random UUID as its id, so two topics
 * built from identical content are still unequal. The data-class copy goes through the private
 * constructor and keeps the existing id.
 */
package o

import o.ActionsElement.FeedInfo
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

data class Topic private constructor(
    val topicTitle: String?,
    val topicSubtitle: String?,
    val feedInfo: FeedInfo?,
    val showFullText: Boolean,
    val date: String?,
    val imageUrl: String?,
    val imageAspectRatio: Float?,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<TopicLink>,
    override val action: AppScriptInfo?,
    override val id: String
) : Block(id, action) {
    /**
     * Callers cannot supply an id; each call generates a fresh one.
     */
    constructor(
        topicTitle: String?,
        topicSubtitle: String?,
        feedInfo: FeedInfo?,
        showFullText: Boolean,
        date: String?,
        imageUrl: String?,
        imageAspectRatio: Float?,
        videoUrl: String?,
        videoId: String?,
        links: List<TopicLink>,
        action: AppScriptInfo?
    ) : this(
        topicTitle,
        topicSubtitle,
        feedInfo,
        showFullText,
        date,
        imageUrl,
        imageAspectRatio,
        videoUrl,
        videoId,
        links,
        action,
        UUID.randomUUID().toString()
    )
}
