/*
 * Renders one home-feed topic as a single card, drawing its elements in a fixed order regardless
 * of their order in the list: header, post, person rows, stats, divider, buttons, footer, entries
 * and a closing divider. Text and tile colours come from the topic's style map and pass through
 * the contrast colours in LocalContrastColors before use. Only the first header, post and footer
 * element is drawn, while every person, stat, button and entry element is drawn. Every tap reports
 * an action id plus an AppScriptInfo through onTopicClick. A video streams only when defaultTitle
 * equals the topic id.
 */
package homefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.utils.analytics.events.LiveStreamEvent

/**
 * Person rows use half of this value, 8dp, as their inner padding.
 */
val FeedTopicPadding = 16.dp

/**
 * defaultTitle is compared with topic.id to decide whether this card plays its video.
 * lastCellWithGraySeparator and cellWithGraySeparatorColor only affect the entry cells at the
 * bottom of the card.
 */
@Composable
fun FeedTopic(
    topic: FeedTopicData,
    onTopicClick: (id: String, topicInfo: AppScriptInfo) -> Unit = { _, _ -> },
    onEvent: (LiveStreamEvent) -> Unit,
    defaultTitle: String?,
    lastCellWithGraySeparator: Boolean,
    cellWithGraySeparatorColor: List<String>
) {
    // Text colours are adjusted as Foreground1 and the tile as Background3, so each can be
    // remapped separately in contrast mode.
    val contrastModeColor = ContrastModeColor.Foreground1
    val tileContrastModeColor = ContrastModeColor.Background3
    // This style is used only as the base for the post's time label; the other texts build their
    // own styles from textColor.
    val textStyle = LocalContrastColors.current
        .textStyle("text_color_topic", topic.style, contrastModeColor)
    val themeHelper = ThemeHelper.getInstance()
    // When the style map has no "background_color_topic" key, the hex is null and parseColor is
    // given opaque white as its fallback.
    val backgroundColorHex = topic.style.get("background_color_topic")?.asText()
    val tileColor = LocalContrastColors.current.adjust(
        Color(themeHelper.parseColor(backgroundColorHex, 0xFFFFFFFF.toInt())),
        tileContrastModeColor,
        false
    )
    // Same lookup as the background, with opaque black as the fallback for the text colour.
    val textColorHex = topic.style.get("text_color_topic")?.asText()
    val textColor = LocalContrastColors.current.adjust(
        Color(themeHelper.parseColor(textColorHex, 0xFF000000.toInt())),
        contrastModeColor,
        false
    )

    // The 8dp vertical padding comes before background, so the gap between cards stays untinted.
    // The 12dp top padding comes after it and falls inside the tile.
    Column(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .background(tileColor, RectangleShape)
            .padding(top = 12.dp)
            .fillMaxWidth()
    ) {
        // Any header elements after the first are ignored.
        topic.elements
            .filterIsInstance<TopicHeaderElement>()
            .firstOrNull()
            ?.let { header ->
                TopicHeader(header, onTopicClick)
            }

        // Only the first post element is drawn. Its text rows are clickable with the post's
        // action, while the media box between them has no click handler here.
        topic.elements
            .filterIsInstance<TopicPostElement>()
            .firstOrNull()
            ?.let { post ->
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clickable { onTopicClick(post.actionId, post.appScript) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The whole author line is skipped when authorName is null or empty. The
                        // verb and target are each prefixed with a space and dropped when empty.
                        // For example, author "A", verb "shared" and target "a clip" render as "A
                        // shared a clip", with only the verb in normal weight.
                        if (!post.authorName.isNullOrEmpty()) {
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(SpanStyle(color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                                        append(post.authorName ?: "")
                                    }
                                    withStyle(SpanStyle(color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                                        append(post.activity?.verb?.takeIf { it.isNotEmpty() }?.let { " $it" } ?: "")
                                    }
                                    withStyle(SpanStyle(color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                                        append(post.activity?.target?.takeIf { it.isNotEmpty() }?.let { " $it" } ?: "")
                                    }
                                },
                                color = textColor
                            )
                        }
                        // The time label is drawn in bold at 12sp, in the same adjusted text
                        // colour.
                        post.timeLabel
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { timeLabel ->
                                Text(
                                    text = timeLabel,
                                    color = textColor,
                                    fontWeight = FontWeight.Bold,
                                    style = textStyle.copy(color = textColor, fontSize = 12.sp)
                                )
                            }
                    }
                }

                // Children of this Box are stacked, so the black placeholder and the live stream
                // are drawn over the image area rather than below it.
                Box(modifier = Modifier.fillMaxWidth()) {
                    post.imageUrl?.let { imageUrl ->
                        PostMedia(imageUrl, post.videoUrl, post.videoProvider, post.mediaLabel)
                    }
                    // Placeholder for a video without a preview image
                    if (!post.videoUrl.isNullOrEmpty() && post.imageUrl.isNullOrEmpty()) {
                        // The 16:9 aspect ratio gives the placeholder a height from the full
                        // width, so a video with no preview image still takes space.
                        Box(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .background(Color.Black)
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f)
                        )
                    }
                    // isPlaying is true only while the caller's defaultTitle equals this topic's
                    // id, so at most the card whose id matches has a stream composed.
                    val isPlaying by derivedStateOf { defaultTitle == topic.id }
                    // PostLiveStream is composed only when a videoUrl exists and isPlaying holds,
                    // so the isPlaying it receives is always true here.
                    post.videoUrl
                        ?.takeIf { isPlaying }
                        ?.let { videoUrl ->
                            PostLiveStream(isPlaying, topic.id, videoUrl, post.videoProvider, onEvent)
                        }
                }

                // This second row carries the same click action as the author row above it.
                Row(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .clickable { onTopicClick(post.actionId, post.appScript) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // The expanded flag is keyed on topic.id, so it resets to
                        // post.expandedByDefault when this slot shows a different topic, and
                        // survives recomposition otherwise.
                        var isTextExpanded by remember(topic.id) { mutableStateOf(post.expandedByDefault) }
                        val linkColor = Color(ThemeHelper.getInstance().getLinkColor())
                        // Collapsed posts show only the first 200 characters
                        val text = if (isTextExpanded) {
                            post.text ?: ""
                        } else {
                            (post.text ?: "").take(200) + "..."
                        }
                        // A hashtag tap is matched on both name and position, so repeated tags
                        // resolve to their own entry. Its action is reported under the fixed id
                        // "feed_hashtag". Taps with no matching entry do nothing.
                        HashtagText(
                            text,
                            Modifier.padding(top = 4.dp),
                            linkColor,
                            style = TextStyle(color = textColor, fontSize = 14.sp),
                            hashtags = post.hashtags,
                            onHashtagClick = { tag: String, position: Int ->
                                post.hashtags
                                    .firstOrNull { it.name == tag && it.position == position }
                                    ?.action
                                    ?.let { action -> onTopicClick("feed_hashtag", action) }
                            }
                        )
                        // The expand link sets the flag to true and then disappears. Nothing here
                        // sets the flag back to collapsed.
                        if (!isTextExpanded) {
                            Text(
                                text = Translator.getInstance().translate("feed.text_expand"),
                                modifier = Modifier
                                    .clickable { isTextExpanded = true }
                                    .padding(top = 8.dp),
                                color = Color(ThemeHelper.getInstance().getLinkColor()),
                                fontSize = 12.sp
                            )
                        }
                    }
                }
            }

        // Every person element gets its own 64dp row. The rounded background is drawn at 75% alpha
        // inside the row's outer padding.
        topic.elements
            .filterIsInstance<TopicPersonElement>()
            .forEach { person ->
                Row(
                    modifier = Modifier
                        .padding(top = 12.dp, start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                        .height(64.dp)
                        .clickable { onTopicClick(person.actionId, person.appScript) }
                        .background(colorResource(2131099807).copy(alpha = 0.75f), RoundedCornerShape(8.dp))
                        .padding(FeedTopicPadding / 2),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The photo is omitted when its URL is null or empty, and the URL passes
                    // through resolveImageUrl before loading at 48dp.
                    person.photoUrl
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { photoUrl ->
                            Image(
                                painter = rememberUrlPainter(resolveImageUrl(photoUrl)),
                                contentDescription = null,
                                modifier = Modifier.size(48.dp)
                            )
                        }
                    Column {
                        // Names longer than one line are cut with an ellipsis.
                        person.name
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { name ->
                                Text(
                                    text = name,
                                    fontSize = 16.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        // The subtitle is passed through toPlainText before display.
                        person.subtitle
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { subtitle ->
                                Text(text = toPlainText(subtitle), fontSize = 12.sp)
                            }
                    }
                }
            }

        // All stat elements share one horizontal row. Their label colour goes through themedColor
        // with Foreground2, starting from a fixed grey.
        Row(
            modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            topic.elements
                .filterIsInstance<TopicStatElement>()
                .forEach { stat ->
                    TopicStat(
                        stat,
                        onTopicClick,
                        TextStyle(
                            color = LocalContrastColors.current
                                .themedColor(Color(0xFF7D8082), ContrastModeColor.Foreground2, null),
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
        }

        // This divider's colour is themed as Background5, unlike the closing divider at the bottom
        // of the card.
        Divider(
            modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp),
            color = LocalContrastColors.current
                .themedColor(Color(0xFFDDDDDD), ContrastModeColor.Background5, null)
        )

        // Every button element is placed in one row, in list order.
        Row(
            modifier = Modifier.padding(top = 12.dp, start = 16.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            topic.elements
                .filterIsInstance<TopicButtonElement>()
                .forEach { button ->
                    TopicButton(button, onTopicClick)
                }
        }

        // Only the first footer element is drawn.
        topic.elements
            .filterIsInstance<TopicFooterElement>()
            .firstOrNull()
            ?.let { footer ->
                TopicFooter(footer, onTopicClick)
            }

        // With lastCellWithGraySeparator true and three entries, only index 2 gets hideDivider,
        // and the other two keep their dividers. With it false, every entry keeps its divider. An
        // empty list draws nothing.
        topic.elements
            .filterIsInstance<TopicEntryElement>()
            .toList()
            .let { views ->
                views.forEachIndexed { index, data ->
                    val hideDivider = lastCellWithGraySeparator && index == views.lastIndex
                    TopicEntry(
                        data,
                        onTopicClick,
                        hideDivider = hideDivider,
                        displayMode = topic.displayMode,
                        cellWithGraySeparatorColor = cellWithGraySeparatorColor
                    )
                }
            }

        // This closing divider has no horizontal padding and a fixed colour that does not go
        // through the contrast colours.
        Divider(
            modifier = Modifier.padding(top = 12.dp),
            color = Color(0xFFDDDDDD)
        )
    }
}
