package com.prirero.android.models.block

import java.io.Serializable

/*
 * The blocks of a blocks list that show a plain content (block types image, empty_state, text and edit_text): each is
 * read by its block type (BlockInfo) and carries its content and its actions (MultipleActionBlockData).
 */

/** An image block: the image, its description, and a title over it. */
open class ImageBlockInfo : BlockInfo<ImageBlockInfo.Content, MultipleActionBlockData<ImageBlockInfo.Content>.Actions>() {
    override val embeddedBlockData: MultipleActionBlockData<Content> = MultipleActionBlockData()

    class Content : Serializable {
        var imageUri: String = ""
        var contentDescription: String? = null
        var titleText: String = ""
    }
}

/** An empty list's state: an image and a button's title. */
open class EmptyStateBlockInfo : BlockInfo<EmptyStateBlockInfo.Content, MultipleActionBlockData<EmptyStateBlockInfo.Content>.Actions>() {
    override val embeddedBlockData: MultipleActionBlockData<Content> = MultipleActionBlockData()

    class Content : Serializable {
        var imageUrl: String = ""
        var titleText: String = ""
    }
}

/** A text block: a body and a subtitle, with a title image and images on the left and right. */
open class TextBlockInfo : BlockInfo<TextBlockInfo.Content, MultipleActionBlockData<TextBlockInfo.Content>.Actions>() {
    override val embeddedBlockData: MultipleActionBlockData<Content> = MultipleActionBlockData()

    class Content : Serializable {
        var bodyText: String? = null
        var subtitleText: String? = null
        var titleImageUri: String? = null
        var leftImageUri: String? = null
        var rightImageUri: String? = null
    }
}

/** An edit text block: a field with its hint (HintEditTextBlockCreator). */
open class HintEditTextBlockInfo : BlockInfo<HintEditTextBlockInfo.Content, MultipleActionBlockData<HintEditTextBlockInfo.Content>.Actions>() {
    override val embeddedBlockData: MultipleActionBlockData<Content> = MultipleActionBlockData()

    class Content : Serializable {
        var hint: String? = null
    }
}
