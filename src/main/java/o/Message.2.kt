package o

import java.util.UUID

/**
 * Each instance gets a fresh random id, so equal content is unequal unless an id is passed.
 */
data class Message(
    val message: String?,
    val showFullText: Boolean = true,
    val imageUrl: String?,
    val imageAspectRatio: Float? = null,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<MessageLink> = emptyList(),
    override val id: String = UUID.randomUUID().toString()
) : Block(id, null)
