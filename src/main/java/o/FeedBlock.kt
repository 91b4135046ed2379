@file:Suppress("ClassName", "FunctionName", "ObjectPropertyName")

package o

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.prirero.android.models.AppScriptInfo
import java.io.Serializable

/**
 * One block of the home feed (a blocks-list nav doc's data source answers a list of them): the block's id and, by
 * its "type", what it shows. A type the app does not know reads as a hidden block. A block whose content comes
 * later (a loading block) names the script that loads it in "source"; the screen asks the view model to load each
 * block once it is shown.
 * The feed's screen reaches this class under the names HomeFeedItem and shared.HomeFeedItem (its list item), with
 * elements() as read() and id as AudioAttributesCompatParcelizer().
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type",
    defaultImpl = HiddenBlock::class
)
@JsonSubTypes(
    JsonSubTypes.Type(value = ActionButtonsBlock::class, name = "action_buttons"),
    JsonSubTypes.Type(value = VideoListBlock::class, name = "video_list"),
    JsonSubTypes.Type(value = VideoGridBlock::class, name = "video_grid"),
    JsonSubTypes.Type(value = ScriptListBlock::class, name = "script_list"),
    JsonSubTypes.Type(value = ScriptCardBlock::class, name = "script_card"),
    JsonSubTypes.Type(value = SpacerBlock::class, name = "spacer"),
    JsonSubTypes.Type(value = DividerBlock::class, name = "divider"),
    JsonSubTypes.Type(value = TitleBlock::class, name = "title"),
    JsonSubTypes.Type(value = HiddenBlock::class, name = "hidden"),
    JsonSubTypes.Type(value = LoadingBlock::class, name = "loading"),
)
sealed class FeedBlock : Serializable {
    abstract val id: String
    open val title: String? get() = null

    /** The block's elements (the videos of a video block); none for the other blocks. */
    open fun elements(): List<Any> = emptyList()

    /** The block's content type in the feed's lazy list: its kind. */
    fun get(): Any = javaClass
}

/** A button of a block: its title and the script it runs. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedButton(
    val id: String = "",
    val title: String? = null,
    val action: AppScriptInfo? = null,
) : Serializable

/** A row of buttons. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ActionButtonsBlock(
    override val id: String = "",
    override val title: String? = null,
    val buttons: List<FeedButton> = emptyList(),
) : FeedBlock()

/** A video of a video list or grid: a live stream ([streamUrl]) or a recording ([videoUrl]). */
@JsonIgnoreProperties(ignoreUnknown = true)
data class FeedVideo(
    val id: String = "",
    val title: String? = null,
    @JsonProperty("stream_url") val streamUrl: String? = null,
    @JsonProperty("video_url") val videoUrl: String? = null,
    @JsonProperty("thumbnail_url") val thumbnailUrl: String? = null,
    val action: AppScriptInfo? = null,
) : Serializable

/** A list of videos, one under the other. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoListBlock(
    override val id: String = "",
    override val title: String? = null,
    val videos: List<FeedVideo> = emptyList(),
) : FeedBlock() {
    override fun elements(): List<Any> = videos.map { `getViewId`(it) }
}

/** Videos in a grid of two columns. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoGridBlock(
    override val id: String = "",
    override val title: String? = null,
    val videos: List<FeedVideo> = emptyList(),
) : FeedBlock() {
    override fun elements(): List<Any> = videos.map { `registerIfAbsent$lambda_0`(it) }
}

/** An entry of a script list: its texts, image and the script it runs when tapped. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ScriptItem(
    val id: String = "",
    val title: String? = null,
    val subtitle: String? = null,
    @JsonProperty("image_url") val imageUrl: String? = null,
    val action: AppScriptInfo? = null,
) : Serializable

/** A list of entries that run scripts. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ScriptListBlock(
    override val id: String = "",
    override val title: String? = null,
    val items: List<ScriptItem> = emptyList(),
) : FeedBlock()

/** A card (image, title, text) that runs a script when tapped. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ScriptCardBlock(
    override val id: String = "",
    override val title: String? = null,
    val text: String? = null,
    @JsonProperty("image_url") val imageUrl: String? = null,
    val action: AppScriptInfo? = null,
) : FeedBlock()

@JsonIgnoreProperties(ignoreUnknown = true)
data class SpacerBlock(override val id: String = "") : FeedBlock()

@JsonIgnoreProperties(ignoreUnknown = true)
data class DividerBlock(override val id: String = "") : FeedBlock()

@JsonIgnoreProperties(ignoreUnknown = true)
data class TitleBlock(override val id: String = "", override val title: String? = null) : FeedBlock()

@JsonIgnoreProperties(ignoreUnknown = true)
data class HiddenBlock(override val id: String = "") : FeedBlock()

/** A block whose content the script [source] loads; its answer (a block) takes this block's place. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LoadingBlock(
    override val id: String = "",
    val source: AppScriptInfo? = null,
) : FeedBlock()

/** A video list's element: its video and the address the player plays. */
class `getViewId`(val video: FeedVideo) {
    val `MediaBrowserCompat$CustomActionResultReceiver`: String? get() = video.streamUrl ?: video.videoUrl
}

/** A video grid's element: its video and the address the player plays. */
class `registerIfAbsent$lambda_0`(val video: FeedVideo) {
    val `MediaBrowserCompat$CustomActionResultReceiver`: String? get() = video.streamUrl ?: video.videoUrl
}

typealias HomeFeedItem = FeedBlock

fun FeedBlock.read(): List<Any> = elements()
fun FeedBlock.AudioAttributesCompatParcelizer(): String = id
