package blocks

import app.JsonValue2
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/*
 * The items of a feed block as the block mapper (BlockMapper) builds them: each is a home feed element
 * (app.JsonValue2) with an id of its own, a random one, and the app script its tap runs.
 */

/** A feed item: its random id and the app script its tap runs. */
abstract class FeedElement private constructor(private val itemId: String, private val itemAction: AppScriptInfo?) :
    JsonValue2(itemId, itemAction) {
    constructor(itemAction: AppScriptInfo?) : this(UUID.randomUUID().toString(), itemAction)

    override fun identifier(): String = itemId

    override fun action(): AppScriptInfo? = itemAction
}

/** The channel a post was made in ("in" + the channel's name). */
data class FeedChannelInfo(val preposition: String?, val name: String?)

/** A link in a feed text: its label, where it starts in the text, and the script it runs. */
data class FeedTextLink(val label: String, val startIndex: Int, val action: AppScriptInfo?)

/** The author line: avatar, name, a subtitle (time, company, position), the channel; a tap opens the profile. */
data class FeedHeaderItem(
    val avatarUrl: String?,
    val titleText: String?,
    val subtitle: String?,
    val channel: FeedChannelInfo?,
    val authorInUserRoles: Boolean,
    val feedProfile: AppScriptInfo?
) : FeedElement(feedProfile)

/** A feed text with its image or video and links; a long text shows collapsed unless showFullText. */
data class FeedTextItem(
    val text: String?,
    val showFullText: Boolean = true,
    val imageUrl: String?,
    val aspectRatio: Float,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<FeedTextLink>
) : FeedElement(null)

/** A topic's head: its title, description, channel, time, image or video and links; a tap runs the block action. */
data class TopicItem(
    val titleText: String?,
    val description: String?,
    val channel: FeedChannelInfo?,
    val showFullText: Boolean,
    val time: String?,
    val imageUrl: String?,
    val aspectRatio: Float,
    val videoUrl: String?,
    val videoId: String?,
    val links: List<FeedTextLink>,
    val blockAction: AppScriptInfo?
) : FeedElement(blockAction)

/** The supplementary line of a post: a text and an icon. */
data class FeedSupplementaryItem(val text: String?, val imageUrl: String?, val actions: AppScriptInfo?) : FeedElement(actions)

/** An attachment of a post. */
data class AttachmentItem(val title: String?, val subtitle: String?, val imageUrl: String?, val action: AppScriptInfo?) :
    FeedElement(action)

/** The contextual menu of a post: its actions, the dismiss label and the menu icon. */
data class ContextualMenuItem(val actions: List<MenuAction>, val dismissLabel: String, val iconUrl: String) : FeedElement(null) {
    data class MenuAction(val title: String, val appScript: AppScriptInfo)
}

/** A footer action button (the feed toolbar's footer actions). */
data class FooterActionItem(val text: String?, val imageUrl: String?, val action: AppScriptInfo?) : FeedElement(action)

/** A moderator's button: its title, icon, whether it is on, and its script. */
data class ModeratorActionButton(val title: String?, val imageUrl: String?, val selected: Boolean, val action: AppScriptInfo?)

/** The moderators' buttons of a post. */
data class ModeratorActionsItem(val buttons: List<ModeratorActionButton>) : FeedElement(null)

/** "Load previous" of a comment's answers: its label and the script that loads the previous page. */
data class LoadPreviousItem(val text: String, val action: AppScriptInfo?) : FeedElement(action)
