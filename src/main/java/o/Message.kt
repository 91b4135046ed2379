package o

import java.util.UUID

/**
 * A feed block (text, media, links) that is also a UI event carrying a single string value, the
 * message text. Each instance gets a fresh random id, so equal content is unequal unless an id is passed.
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
) : Block(id, null), UiEvent {

    /** The UI event's form: a message with only its text. */
    constructor(value: String) : this(value, imageUrl = null, videoUrl = null, videoId = null)

    val value: String
        get() = message.orEmpty()
}
