/*
 * Turns block descriptions into view models for display. mapBlock picks a builder by block type;
 * most builders read the block's embedded data and pass template strings through renderIfNeeded
 * first. Comment and topic blocks become an ordered sequence of feed items (header, text,
 * supplementary, inline blocks, attachments, then footer and moderator items), and inline blocks
 * map their own nested inline blocks recursively. The shared length limit decides whether feed
 * text starts collapsed.
 */
@file:JvmName("BlockMapper")

package blocks

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.data.CardBlockData
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.EmptyStateBlockInfo
import com.prirero.android.models.block.ImageBlockInfo
import com.prirero.android.models.block.ListRowBlockInfo
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.models.block.TextBlockInfo
import com.prirero.android.models.block.common.ListHeaderBlockInfo
import com.prirero.android.modules.feed.InlineBlockInfo
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.android.modules.feed.data.TopLevelFeedContent
import com.prirero.android.modules.feed.data.TopicContent
import com.prirero.android.utils.RenderValues
import app.FooterBlockElement as FooterBlockItem
import app.InlineBlock as InlineBlockItem
import app.JsonValue2 as FeedItem
import o.TemplateRenderer

// texts longer than this are collapsed unless the full text is requested
private const val MAX_TEXT_SIZE_WITHOUT_INFO_TEXT = 200

/**
 * The when is used as an expression, so it must cover every BlockType value plus null; a new enum
 * value will not compile until it gets a branch here. The comment and topic branches dereference
 * embeddedBlockData with !!, so a null there throws instead of falling back to an unsupported view
 * model.
 */
fun mapBlock(it: BlockInfo<*, *>, authorInUserRoles: Boolean, parentSourceGUIDs: List<String>): BlockViewModel {
    val message: BlockViewModel = when (it.blockType) {
        // FEED COMMENT
        BlockType.FEED_COMMENT -> {
            // If the content is not CommentContent, or the actions are not the expected Actions
            // type, the items are an empty sequence but the view model is still built; blockAction
            // is null when the cast fails.
            CommentBlockViewModel(
                    it.id,
                    commentItems(it, authorInUserRoles),
                    it.embeddedBlockData!!.blockTheme,
                    (it.embeddedBlockData!!.actions as? MultipleActionBlockData<*>.Actions)?.blockAction,
                    authorInUserRoles,
                    it.authorId
            )
        }

        // CARD
        BlockType.CARD -> {
            // Card building tolerates a non-card info object and yields no elements, but it still
            // needs non-null embedded data for the theme.
            toCardBlock(it, authorInUserRoles)
        }

        // FEED TOPIC
        BlockType.FEED_TOPIC -> {
            TopicBlockViewModel(
                    it.id,
                    topicItems(it, authorInUserRoles),
                    it.embeddedBlockData!!.blockTheme,
                    (it.embeddedBlockData!!.actions as? MultipleActionBlockData<*>.Actions)?.blockAction,
                    authorInUserRoles
            )
        }

        //TEXT
        BlockType.TEXT -> toTextBlock(it)

        //IMAGE
        BlockType.IMAGE -> toImageBlock(it)

        // EMPTY STATE
        BlockType.EMPTY_STATE -> toEmptyStateBlock(it)

        //LIST HEADER
        BlockType.LIST_HEADER -> toListHeaderBlock(it)

        // SEPARATOR
        BlockType.SEPARATOR -> toSeparatorBlock(it)

        //LIST ROW
        BlockType.LIST_ROW -> toListRowBlock(it)

        // Each of these types, and a missing type, yields a placeholder view model with no data.
        BlockType.FEED_INLINE,
        BlockType.BANNER_IMAGE,
        BlockType.LIST,
        BlockType.SLIDER,
        BlockType.EDIT_TEXT,
        BlockType.TOGGLE,
        BlockType.ATTACHMENT,
        BlockType.MEETING,
        BlockType.SELECT,
        BlockType.UNKNOWN,
        BlockType.CONFIG,
        null -> {
            UnsupportedBlockViewModel()
        }
    }

    return message
}

/**
 * Joins time, company and position with a bullet separator, skipping null or empty parts. Example:
 * time "2h", company "", position "Lead" gives "2h • Lead". If all three are empty the result is
 * "".
 */
private fun buildCommentSubtitle(comment: CommentContent): String {
    val info = StringBuilder()

    if (!comment.time.isNullOrEmpty()) {
        info.append(comment.time)
    }

    if (!comment.time.isNullOrEmpty() && !comment.company.isNullOrEmpty()) {
        info.append(" \u2022 ")
    }

    if (!comment.company.isNullOrEmpty()) {
        info.append(comment.company)
    }

    // The separator before position is needed if either earlier part was appended. Checking only
    // company would give "2h" then "Lead" with no separator.
    if ((!comment.company.isNullOrEmpty() || !comment.time.isNullOrEmpty()) && !comment.position.isNullOrEmpty()) {
        info.append(" \u2022 ")
    }

    if (!comment.position.isNullOrEmpty()) {
        info.append(comment.position)
    }

    return info.toString()
}

/**
 * Blocks with no data source are always rendered. A block whose data source says not to render the
 * response gets the title back unchanged. Each render uses a fresh RenderValues.
 */
private fun renderIfNeeded(
        blockInfo: BlockInfo<*, *>,
        title: String
): String {
    blockInfo.dataSource?.let { dataSource ->
        //when there is a dynamic data source, we need to check if the response should be rendered
        if (!dataSource.shouldRenderResponse()) {
            return title
        }
    }
    return TemplateRenderer.render(title, RenderValues())
}

/**
 * The cast is unchecked against the type tag, so an IMAGE block that is not an ImageBlockInfo
 * throws ClassCastException, and null content throws on !!. Only the URL and overlaid text are
 * rendered; the content description is passed as-is.
 */
private fun toImageBlock(it: BlockInfo<*, *>): ImageBlockViewModel {
    val imageBlock = (it as ImageBlockInfo)
    val embeddedBlockData = imageBlock.embeddedBlockData

    return ImageBlockViewModel(id = imageBlock.id,
            blockTheme = embeddedBlockData.blockTheme,
            imageUrl = renderIfNeeded(it, embeddedBlockData.content!!.imageUri),
            imageContentDescription = embeddedBlockData.content!!.contentDescription,
            overlaidText = renderIfNeeded(it, embeddedBlockData.content!!.titleText),
            actions = embeddedBlockData.actions
    )
}

private fun toSeparatorBlock(it: BlockInfo<*, *>): SeparatorBlockViewModel {
    return SeparatorBlockViewModel(it.id, it.embeddedBlockData!!.blockTheme)
}

/**
 * The content's titleText becomes the button text, and only the block-level action is kept from
 * the actions.
 */
private fun toEmptyStateBlock(it: BlockInfo<*, *>): EmptyStateBlockViewModel {
    val emptyStateBlock = (it as EmptyStateBlockInfo)
    val embeddedBlockData = emptyStateBlock.embeddedBlockData

    return EmptyStateBlockViewModel(
            id = emptyStateBlock.id,
            blockTheme = embeddedBlockData.blockTheme,
            imageUrl = renderIfNeeded(it, embeddedBlockData.content!!.imageUrl),
            buttonText = renderIfNeeded(it, embeddedBlockData.content!!.titleText),
            action = embeddedBlockData.actions?.blockAction
    )
}

/**
 * Only the title is rendered; the subtitle is passed through without rendering.
 */
private fun toListHeaderBlock(it: BlockInfo<*, *>): ListHeaderBlockViewModel {
    val listHeaderBlock = (it as ListHeaderBlockInfo)
    val embeddedBlockData = listHeaderBlock.embeddedBlockData

    return ListHeaderBlockViewModel(
            listHeaderBlock.id,
            embeddedBlockData.blockTheme,
            renderIfNeeded(it, embeddedBlockData.content!!.titleText),
            embeddedBlockData.content!!.subtitle,
            embeddedBlockData.actions?.blockAction
    )
}

/**
 * Both embeddedBlockData and content must be non-null or !! throws. Null text fields are rendered
 * as empty strings.
 */
private fun toListRowBlock(it: BlockInfo<*, *>): ListRowBlockViewModel {
    val listRowBlock = (it as ListRowBlockInfo)
    val embeddedBlockData = listRowBlock.embeddedBlockData!!

    renderIfNeeded(it, embeddedBlockData.content!!.subtitleText.orEmpty())
    renderIfNeeded(it, embeddedBlockData.content!!.titleText.orEmpty())
    renderIfNeeded(it, embeddedBlockData.content!!.rightImageUri.orEmpty())
    embeddedBlockData.actions

    // The view model is built from the id and theme only.
    return ListRowBlockViewModel(listRowBlock.id, embeddedBlockData.blockTheme)
}

/**
 * No template rendering is applied here; every content field and the actions go to the view model
 * as stored.
 */
private fun toTextBlock(it: BlockInfo<*, *>): TextBlockViewModel {
    val textBlock = (it as TextBlockInfo)
    val embeddedBlockData = textBlock.embeddedBlockData

    return TextBlockViewModel(
            textBlock.id,
            embeddedBlockData.blockTheme,
            embeddedBlockData.content!!.bodyText,
            embeddedBlockData.content!!.subtitleText,
            embeddedBlockData.content!!.titleImageUri,
            embeddedBlockData.content!!.leftImageUri,
            embeddedBlockData.content!!.rightImageUri,
            embeddedBlockData.actions
    )
}

/**
 * A non-card info object gives an empty element list rather than an exception. Elements are mapped
 * eagerly into a list and then wrapped as a sequence.
 */
fun toCardBlock(
        it: BlockInfo<*, *>,
        authorInUserRoles: Boolean
): CardBlockViewModel {

    // Each safe call and orEmpty turns a missing card, missing data or null element list into an
    // empty list.
    val embeddedBlocks = (it as? CardBlockInfo)?.embeddedBlockData?.elements.orEmpty()

    // The action exists only when the embedded data is CardBlockData with a card action. Its
    // params are converted by Jackson into a Map<String, Any> before building the script info,
    // with a new ObjectMapper on each call.
    return CardBlockViewModel(
            id = it.id,
            elements = embeddedBlocks.map { element ->
                CardElementMapper.toViewModel(
                        element,
                        authorInUserRoles
                )
            }.asSequence(),
            blockTheme = it.embeddedBlockData!!.blockTheme,
            action = (it.embeddedBlockData as? CardBlockData)?.cardBlockAction?.let { cardBlockAction ->
                AppScriptInfo.fromPathAndParams(
                        cardBlockAction.actionPath,
                        ObjectMapper().convertValue(cardBlockAction.actionParams,
                                object : TypeReference<Map<String, Any>>() {
                                }
                        )
                )
            }
    )
}

/**
 * Generic type arguments are erased at runtime, so the cast checks only that actions are an
 * Actions instance, not that they belong to CommentContent data. Either failed cast returns an
 * empty sequence.
 */
private fun commentItems(blockInfo: BlockInfo<*, *>, authorInUserRoles: Boolean): Sequence<FeedItem> {
    val data = blockInfo.embeddedBlockData!!.content as? CommentContent ?: return emptySequence()
    val actions = blockInfo.embeddedBlockData!!.actions as? MultipleActionBlockData<CommentContent>.Actions
            ?: return emptySequence()

    return mapCommentContent(data, actions, authorInUserRoles)
}

/**
 * Same guards as commentItems but for topic content. Erasure again means only the Actions class
 * itself is checked.
 */
private fun topicItems(blockInfo: BlockInfo<*, *>, authorInUserRoles: Boolean): Sequence<FeedItem> {
    val data = blockInfo.embeddedBlockData!!.content as? TopicContent ?: return emptySequence()
    val actions = blockInfo.embeddedBlockData!!.actions as? MultipleActionBlockData<TopicContent>.Actions
            ?: return emptySequence()

    return mapTopicContent(data, actions, authorInUserRoles)
}

/**
 * Items are added in a fixed order: header, text, supplementary, inline blocks, attachments,
 * contextual menu, footer block items, footer actions, moderator actions. A null comment still
 * yields the action-derived items from the contextual menu onward.
 */
fun mapCommentContent(
        comment: CommentContent?,
        actions: MultipleActionBlockData<CommentContent>.Actions,
        authorInUserRoles: Boolean
): Sequence<FeedItem> {
    val blocks = mutableListOf<FeedItem>()

    if (comment != null) {
        // The header appears only when there is an avatar or a title. Its subtitle comes from
        // buildCommentSubtitle.
        if (comment.avatarUrl != null || comment.titleText != null) {
            blocks.add(
                    FeedHeaderItem(
                            comment.avatarUrl,
                            comment.titleText,
                            buildCommentSubtitle(comment),
                            comment.feedChannel?.let { channel ->
                                FeedChannelInfo(channel.preposition, channel.name)
                            },
                            authorInUserRoles,
                            actions.feedProfile
                    )
            )
        }

        // Text starts expanded when full text is requested or the message is at most 200
        // characters. A 250-character message without the flag starts collapsed. Aspect ratios at
        // or below 1 become 1.0, so 0.75 gives 1.0 and 1.5 stays 1.5.
        if (comment.message != null || comment.commentImageUrl != null || comment.videoUrl != null) {
            blocks.add(
                    FeedTextItem(
                            comment.message,
                            comment.isShowFullText || comment.message.orEmpty().length <= MAX_TEXT_SIZE_WITHOUT_INFO_TEXT,
                            comment.commentImageUrl,
                            (comment.imageAspectRatio.takeIf { it.toDouble() > 1.0 }?.toDouble() ?: 1.0).toFloat(),
                            comment.videoUrl,
                            comment.videoId,
                            comment.links.orEmpty().map { meta ->
                                FeedTextLink(
                                        meta.label,
                                        meta.startIndex,
                                        actions.links?.let { linksAction ->
                                            AppScriptInfo.clone(linksAction).apply {
                                                // Each link gets its own copy of the links action,
                                                // and params is reassigned to a new map copied from
                                                // the existing params, with null treated as empty.
                                                // "text" overwrites any existing key of that name,
                                                // and "metadata" is added only when the link has
                                                // metadata.
                                                params = (params ?: emptyMap()).toMutableMap().apply {
                                                    put("text", meta.label)
                                                    meta.metadata?.let { put("metadata", it) }
                                                }
                                            }
                                        }
                                )
                            }
                    )
            )
        }

        // This is a hard cast: comment content that is not TopLevelFeedContent throws
        // ClassCastException here.
        val topLevelContent = comment as TopLevelFeedContent
        supplementaryItem(topLevelContent, actions)?.let { blocks.add(it) }

        // Each nested block receives its own authorId as parentSourceGUIDs. Inline blocks without
        // content map to null and are dropped.
        blocks.addAll(comment.inlineBlocks.mapNotNull { inlineBlockInfo ->
            mapInlineBlock(
                    inlineBlock = inlineBlockInfo,
                    authorInUserRoles = authorInUserRoles,
                    parentSourceGUIDs = inlineBlockInfo.authorId
            )
        })

        blocks.addAll(attachmentItems(topLevelContent))
    }

    // Only comments get a contextual menu item; topic mapping never adds one.
    contextualMenuItem(actions)?.let { blocks.add(it) }
    blocks.addAll(footerBlockItems(actions))
    blocks.addAll(footerActionItems(actions))
    moderatorActionsItem(actions)?.let { blocks.add(it) }

    return blocks.asSequence()
}

/**
 * Topic items are ordered as topic, supplementary, attachments, inline blocks, then footer and
 * moderator items. Attachments come before inline blocks here, the reverse of the comment order.
 * The topic item also carries time and the block-level action.
 */
fun mapTopicContent(
        data: TopicContent?,
        actions: MultipleActionBlockData<TopicContent>.Actions,
        authorInUserRoles: Boolean
): Sequence<FeedItem> {
    val blocks = mutableListOf<FeedItem>()

    if (data != null) {
        // The topic item appears only when there is a title or a description. The 200-character
        // collapse rule applies to the description.
        if (data.titleText != null || data.description != null) {
            blocks.add(
                    TopicItem(
                            data.titleText,
                            data.description,
                            data.feedChannel?.let { channel ->
                                FeedChannelInfo(channel.preposition, channel.name)
                            },
                            data.isShowFullText || data.description.orEmpty().length <= MAX_TEXT_SIZE_WITHOUT_INFO_TEXT,
                            data.time,
                            data.imageUrl,
                            (data.imageAspectRatio.takeIf { it.toDouble() > 1.0 }?.toDouble() ?: 1.0).toFloat(),
                            data.videoUrl,
                            data.videoId,
                            data.links.orEmpty().map { meta ->
                                FeedTextLink(
                                        meta.label,
                                        meta.startIndex,
                                        actions.links?.let { linksAction ->
                                            AppScriptInfo.clone(linksAction).apply {
                                                // This builds per-link params the same way as
                                                // comment links: a copied map with "text" set and
                                                // optional "metadata".
                                                params = (params ?: emptyMap()).toMutableMap().apply {
                                                    put("text", meta.label)
                                                    meta.metadata?.let { put("metadata", it) }
                                                }
                                            }
                                        }
                                )
                            },
                            actions.blockAction
                    )
            )
        }

        // A hard cast like the comment one: topic content must also be TopLevelFeedContent.
        val topLevelContent = data as TopLevelFeedContent
        supplementaryItem(topLevelContent, actions)?.let { blocks.add(it) }

        blocks.addAll(attachmentItems(topLevelContent))

        blocks.addAll(data.inlineBlocks.mapNotNull { inlineBlockInfo ->
            mapInlineBlock(
                    inlineBlock = inlineBlockInfo,
                    authorInUserRoles = authorInUserRoles,
                    parentSourceGUIDs = inlineBlockInfo.authorId
            )
        })
    }

    blocks.addAll(footerBlockItems(actions))
    blocks.addAll(footerActionItems(actions))
    moderatorActionsItem(actions)?.let { blocks.add(it) }

    return blocks.asSequence()
}

/**
 * Returns null when the inline block has no content, and callers drop those results. The header
 * and text items are always added, even when their fields are null. The function recurses into
 * nested inline blocks with no depth limit beyond the data itself.
 */
fun mapInlineBlock(
        inlineBlock: InlineBlockInfo,
        authorInUserRoles: Boolean,
        parentSourceGUIDs: String?
): InlineBlockItem? {
    val blocks = mutableListOf<FeedItem>()

    val inlineContent = inlineBlock.embeddedBlockData.content
            ?: return null

    // The actions may be of another type or absent. In that case there are no load-previous,
    // profile, link or footer actions.
    val actions = inlineBlock.embeddedBlockData.actions as? MultipleActionBlockData<*>.Actions

    actions?.loadPrevious?.let { loadPrevious ->
        val previousPage = inlineContent.previousPage
        // return@let leaves only this lambda, so mapping goes on without a load-previous item when
        // there is no previous page.
        if (previousPage.isNullOrEmpty()) return@let
        // The new params, carrying the previous page under "page", are assigned back onto the
        // loadPrevious action object taken from the block data.
        loadPrevious.params = loadPrevious.cloneParams().apply {
            put("page", previousPage)
        }
        val loadPreviousAction = LoadPreviousItem(
                text = actions.loadPrevious?.label.orEmpty(),
                action = loadPrevious
        )
        blocks.add(loadPreviousAction)
    }

    // Inline headers use the raw time as the subtitle and never carry channel info.
    blocks.add(
            FeedHeaderItem(
                    inlineContent.avatarUrl,
                    inlineContent.titleText,
                    inlineContent.time,
                    null,
                    authorInUserRoles,
                    actions?.feedProfile
            )
    )

    // Unlike top-level comments, no show-full-text value is passed here. Only the aspect ratio
    // rule and the per-link params are applied.
    blocks.add(
            FeedTextItem(
                    text = inlineContent.message,
                    imageUrl = inlineContent.imageUrl,
                    aspectRatio = (inlineContent.imageAspectRatio.takeIf { it.toDouble() > 1.0 }?.toDouble() ?: 1.0).toFloat(),
                    videoUrl = inlineContent.videoUrl,
                    videoId = inlineContent.videoId,
                    links = inlineContent.links.orEmpty().map { meta ->
                        FeedTextLink(
                                meta.label,
                                meta.startIndex,
                                actions?.links?.let { linksAction ->
                                    AppScriptInfo.clone(linksAction).apply {
                                        params = (params ?: emptyMap()).toMutableMap().apply {
                                            put("text", meta.label)
                                            meta.metadata?.let { put("metadata", it) }
                                        }
                                    }
                                }
                        )
                    }
            )
    )

    // Footer items are added only when the actions cast succeeded.
    actions?.let {
        blocks.addAll(footerBlockItems(it))
        blocks.addAll(footerActionItems(it))
    }

    blocks.addAll(inlineContent.inlineBlocks.mapNotNull { inlineBlockInfo ->
        mapInlineBlock(
                inlineBlock = inlineBlockInfo,
                authorInUserRoles = authorInUserRoles,
                parentSourceGUIDs = inlineBlockInfo.authorId
        )
    })

    // A missing id becomes an empty string, and the caller's parentSourceGUIDs value is stored on
    // the item.
    return InlineBlockItem(blocks.asSequence(), inlineBlock.id.orEmpty(), null, authorInUserRoles, parentSourceGUIDs)
}

/**
 * Returns null when there is no contextual menu. Each menu action becomes a titled AppScriptInfo
 * built from its path and params.
 */
private fun contextualMenuItem(actions: MultipleActionBlockData<*>.Actions): ContextualMenuItem? {
    val menu = actions.feedContextualMenu ?: return null

    return ContextualMenuItem(
        actions = menu.actions.map { action ->
            ContextualMenuItem.MenuAction(
                title = action.label,
                appScript = AppScriptInfo.fromPathAndParams(
                    action.path,
                    action.params
                )
            )
        },
        dismissLabel = menu.dismissLabel,
        iconUrl = menu.iconUrl
    )
}

/**
 * Returns null only when both the icon URL and the text are null or empty. If either one is
 * present the item is built, even with the other missing.
 */
private fun supplementaryItem(comment: TopLevelFeedContent, actions: MultipleActionBlockData<*>.Actions): FeedSupplementaryItem? {
    return if (comment.supplementaryIconUrl.isNullOrEmpty() && comment.supplementaryText.isNullOrEmpty()) {
        null
    } else {
        FeedSupplementaryItem(
                text = comment.supplementaryText,
                imageUrl = comment.supplementaryIconUrl,
                actions = actions.supplementary
        )
    }
}

/**
 * A null attachment list yields no items. Each attachment's iconUrl becomes the item's imageUrl.
 */
private fun attachmentItems(comment: TopLevelFeedContent): List<AttachmentItem> = comment.attachments.orEmpty()
        .map { AttachmentItem(title = it.title, subtitle = it.subtitle, imageUrl = it.iconUrl, action = it.action) }

/**
 * A null or empty moderator action list gives null rather than an item with no buttons. The return
 * inside let returns from this function.
 */
private fun moderatorActionsItem(actions: MultipleActionBlockData<*>.Actions): ModeratorActionsItem? {
    return actions.moderatorActions.orEmpty().map {
        ModeratorActionButton(
                title = it.label,
                imageUrl = it.iconUrl,
                selected = it.isSelected,
                action = it.action
        )
    }.let { buttons ->
        return if (buttons.isEmpty()) {
            null
        } else {
            ModeratorActionsItem(buttons = buttons)
        }
    }
}

/**
 * A missing toolbar or footer block gives an empty list, and a null label becomes an empty string.
 */
private fun footerBlockItems(actions: MultipleActionBlockData<*>.Actions): List<FooterBlockItem> = actions
        .feedToolbarActions?.footerBlock
        .orEmpty().map {
            FooterBlockItem(
                    label = it.label.orEmpty(),
                    imageUrl = it.iconUrl,
                    action = it.action
            )
        }

/**
 * A missing toolbar or footer action list gives an empty list. Labels are passed through as they
 * are, null included.
 */
private fun footerActionItems(actions: MultipleActionBlockData<*>.Actions): List<FooterActionItem> = actions.feedToolbarActions
        ?.footerActions
        .orEmpty().map {
            FooterActionItem(
                text = it.label,
                imageUrl = it.iconUrl,
                action = it.action
            )
        }
