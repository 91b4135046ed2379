/*
 * Renders one feed entry as a Compose column built from the typed objects in item.components,
 * picking each kind out with filterIsInstance. Most kinds render only their first instance, while
 * links, stats, actions and replies render all of theirs. Every tap is reported through onAction
 * as an action name plus a script. Video playback is controlled from outside: the player appears
 * only while playingId equals the item id, and it reports through onEvent. hiddenIds suppresses
 * the whole entry when it holds item.sourceId, and the same list is also passed to each reply.
 */
package o

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.utils.analytics.events.LiveStreamEvent

/**
 * Used as a substring marker. If the avatar URL contains it and the author shows initials, no
 * image request is made. It is also the URL the avatar falls back to when a load fails.
 */
private const val NO_PHOTO_PATH = "icon.nophoto/file.png"

val FeedCommentGrey: Color = Color(0xFF9B9B9B)

/**
 * The lint suppression covers the derivedStateOf for isPlaying further down, which is created
 * without remember.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun FeedComment(
    item: FeedCommentItem,
    onAction: (String, AppScriptInfo) -> Unit = { _, _ -> },
    onEvent: (LiveStreamEvent) -> Unit,
    playingId: String?,
    isLast: Boolean,
    hiddenIds: List<String>,
) {
    // Items whose source is hidden are not shown at all
    if (item.sourceId in hiddenIds) return

    val theme = LocalAppTheme.current
    // The style block is chosen by the FEED_COMMENT type, the current theme config and the item's
    // own blockStyle. Only its background colour is read here.
    val block: JsonNode = ThemeHelper.getInstance().blocks
        .getBlock(BlockType.FEED_COMMENT, LocalThemeConfig.current, item.blockStyle)

    // Modifier order matters here. The outer 8dp vertical padding sits outside the background, so
    // the gap between entries stays uncoloured. The 12dp top padding sits inside the coloured
    // area.
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .background(theme.blockColor(block, "", ContrastModeColor.Background3))
            .padding(top = 12.dp)
            .fillMaxWidth()
    ) {
        // Only the first header is shown; any further FeedHeader components are ignored.
        item.components.filterIsInstance<FeedHeader>().firstOrNull()?.let { header ->
            FeedHeaderView(header, onAction)
        }

        // Everything down to the actions row is nested in this block: menu, text, media, links,
        // stats and actions. An item without a FeedAuthor therefore shows only its header, footer,
        // replies and closing divider.
        item.components.filterIsInstance<FeedAuthor>().firstOrNull()?.let { author ->
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null photoPath draws no avatar at all, so the name column starts at the row's
                // left edge.
                author.photoPath?.let { photoPath ->
                    var imageUrl by remember(photoPath) { mutableStateOf(fileUrl(photoPath)) }
                    // The painter is null when the URL already contains the marker and
                    // showInitials is set. In that case ProfileAvatar gets no image and is left
                    // with the initials.
                    val painter = imageUrl
                        .takeUnless { it.contains(NO_PHOTO_PATH) && author.showInitials }
                        ?.let {
                            rememberAsyncImagePainter(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(imageUrl)
                                    .listener(onError = { _, _ ->
                                        // Fall back to the placeholder photo when the real one fails to load
                                        if (!author.keepInitials && !imageUrl.contains(NO_PHOTO_PATH)) {
                                            imageUrl = fileUrl(NO_PHOTO_PATH, AppContext.fileStore(), false)
                                        }
                                    })
                                    .transformations(CircleCropTransformation())
                                    .build()
                            )
                        }
                    // The avatar and the name column both send the same author action and script.
                    ProfileAvatar(
                        size = 40.dp,
                        painter = painter,
                        initials = initialsOf(author.name ?: ""),
                        showInitials = author.showInitials,
                        onClick = { onAction(author.action, author.actionScript) }
                    )
                }

                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onAction(author.action, author.actionScript) }
                        .padding(start = 8.dp),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The name is followed by the job title and the company. Each of the two is
                    // prepended with a space only when non-empty. For example, name "Ana",
                    // jobTitle "Chef" and an empty company give "Ana Chef".
                    Text(
                        buildAnnotatedString {
                            withStyle(
                                SpanStyle(
                                    color = themedColor(LocalAppTheme.current, Color.Black, ContrastModeColor.Foreground1, null),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append(author.name ?: "")
                            }
                            withStyle(
                                SpanStyle(
                                    color = themedColor(LocalAppTheme.current, Color.Black, ContrastModeColor.Foreground1, null),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append(author.details?.jobTitle?.takeIf { it.isNotEmpty() }?.let { " $it" } ?: "")
                            }
                            withStyle(
                                SpanStyle(
                                    color = themedColor(LocalAppTheme.current, Color.Black, ContrastModeColor.Foreground1, null),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            ) {
                                append(author.details?.company?.takeIf { it.isNotEmpty() }?.let { " $it" } ?: "")
                            }
                        }
                    )
                    // The subtitle is kept to one line and cut with an ellipsis; a null subtitle
                    // shows as empty.
                    Text(
                        author.subtitle ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TextStyle(
                            color = Color(0xFF7D8082),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal
                        )
                    )
                }

                // The menu is looked up inside the author row, so it can only appear when an
                // author exists.
                item.components.filterIsInstance<FeedMenu>().firstOrNull()?.let { menu ->
                    var expanded by remember { mutableStateOf(false) }
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clickable { expanded = true },
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = rememberAsyncImagePainter(fileUrl(menu.iconPath)),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp)
                        )
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false },
                            offset = DpOffset(8.dp, 8.dp)
                        ) {
                            // Choosing an option closes the menu before its action is dispatched.
                            menu.options.forEach { option ->
                                Text(
                                    option.label ?: "",
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .clickable {
                                            expanded = false
                                            onAction(option.action, option.script)
                                        }
                                )
                            }
                        }
                    }
                }
            }

            item.components.filterIsInstance<FeedText>().firstOrNull()?.let { textItem ->
                var expanded by remember(item.id) { mutableStateOf(textItem.startsExpanded || (textItem.text ?: "").length <= 200) }
                val linkColor = Color(ThemeHelper.getInstance().primaryColor)
                val text = if (expanded) {
                    textItem.text ?: ""
                } else {
                    (textItem.text ?: "").take(200) + "..."
                }
                // A hashtag tap is matched on both tag text and position, so repeated tags each
                // resolve to their own link. If no link matches, nothing is dispatched. A match is
                // sent under the action name "feed_hashtag".
                HashtagText(
                    text,
                    Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
                    linkColor,
                    style = TextStyle(
                        color = themedColor(LocalAppTheme.current, Color.Black, ContrastModeColor.Foreground1, null),
                        fontSize = 14.sp
                    ),
                    hashtags = textItem.hashtags,
                    onHashtagClick = { tag, position ->
                        textItem.hashtagLinks
                            .firstOrNull { it.text == tag && it.position == position }
                            ?.script
                            ?.let { onAction("feed_hashtag", it) }
                    }
                )
                // The expand label appears only while collapsed. Once expanded there is no control
                // to collapse again until item.id changes.
                if (!expanded) {
                    Text(
                        AppContext.localization().get("feed.text_expand"),
                        Modifier
                            .clickable { expanded = true }
                            .padding(start = 16.dp, top = 8.dp),
                        Color(ThemeHelper.getInstance().primaryColor),
                        12.sp
                    )
                }
                // The Box stacks the image, the black placeholder and the player in the same area.
                Box(modifier = Modifier.fillMaxWidth()) {
                    textItem.imageUrl?.let { imageUrl ->
                        FeedImage(imageUrl, textItem.videoUrl, textItem.mediaTitle, textItem.imageInfo)
                    }
                    // The black 16:9 box is drawn only for a video that has no preview image.
                    if (!textItem.videoUrl.isNullOrEmpty() && textItem.imageUrl.isNullOrEmpty()) {
                        // 16:9 placeholder for a video without a preview image
                        Box(
                            Modifier
                                .padding(top = 8.dp)
                                .background(Color.Black)
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f)
                        )
                    }
                    // isPlaying is true only when the externally supplied playingId equals this
                    // item's id; a null playingId matches nothing.
                    val isPlaying by derivedStateOf { playingId == item.id }
                    // The player is composed only while this item is playing, so a change of
                    // playingId removes it from composition.
                    val videoUrl = textItem.videoUrl?.takeIf { isPlaying }
                    if (videoUrl != null) {
                        // isPlaying is passed in here even though the player is only composed when
                        // it is true.
                        FeedVideoPlayer(isPlaying, item.id, videoUrl, textItem.mediaTitle, onEvent)
                    }
                }
            }

            // Every FeedLink is drawn as its own fixed-height 64dp card, unlike the single header,
            // text and footer.
            item.components.filterIsInstance<FeedLink>().forEach { link ->
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(64.dp)
                        .clickable { onAction(link.action, link.script) }
                        .background(colorResource(2131099807).copy(alpha = 0.75f), RoundedCornerShape(8.dp))
                        .padding((baseSpacing() / 2f).dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The link image is drawn only for a non-empty path, so the title column can
                    // start at the card's edge.
                    link.imagePath?.takeIf { it.isNotEmpty() }?.let { imagePath ->
                        Image(
                            painter = rememberAsyncImagePainter(fileUrl(imagePath)),
                            contentDescription = null,
                            modifier = Modifier.size(48.dp)
                        )
                    }
                    Column {
                        // Title and URL are each skipped when null or empty. A link with neither
                        // shows an empty card that still responds to taps.
                        link.title?.takeIf { it.isNotEmpty() }?.let { title ->
                            Text(title, fontSize = 16.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                        }
                        link.url?.takeIf { it.isNotEmpty() }?.let { url ->
                            Text(UrlFormatter.shortUrl(url), fontSize = 12.sp)
                        }
                    }
                }
            }

            // All stats sit side by side in one row and share one bold, themed text style.
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                item.components.filterIsInstance<FeedStat>().forEach { stat ->
                    FeedStatView(
                        stat,
                        onAction,
                        TextStyle(
                            color = themedColor(LocalAppTheme.current, Color(0xFF7D8082), ContrastModeColor.Foreground2, null),
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            }
            // This divider separates the stats row from the actions row.
            Divider(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                color = themedColor(LocalAppTheme.current, Color(0xFFDDDDDD), ContrastModeColor.Background5, null)
            )
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Each FeedAction is rendered in order in one row, and each gets the same onAction
                // callback.
                item.components.filterIsInstance<FeedAction>().forEach { action ->
                    FeedActionView(action, onAction)
                }
            }
        }

        // The footer sits outside the author block, so it renders even for an item without an
        // author.
        item.components.filterIsInstance<FeedFooter>().firstOrNull()?.let { footer ->
            FeedFooterView(footer, onAction)
        }

        val replies = item.components.filterIsInstance<FeedReply>().toList()
        // Only the final reply of the last item gets isLast. For example, with isLast true and
        // three replies, only index 2 receives true. With no replies, the isLast parameter has no
        // effect anywhere in this function.
        replies.forEachIndexed { index, reply ->
            FeedReplyView(
                reply,
                onAction,
                isLast = isLast && index == replies.lastIndex,
                replyContext = item.replyContext,
                hiddenIds = hiddenIds
            )
        }
        // The closing divider spans the full width below the replies and uses a fixed colour
        // rather than a themed one.
        Divider(
            modifier = Modifier.padding(top = 12.dp),
            color = Color(0xFFDDDDDD)
        )
    }
}
