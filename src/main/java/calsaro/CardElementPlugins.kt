/*
 * Turns a card element into a UI plugin. createPlugin picks a plugin class for each element type,
 * gives it a fresh random UUID string as its id, and asks createElement for the layout model,
 * which it casts to the model class that plugin expects. createElement reads the type's config,
 * fills each absent field with a fixed default, and calls getMargins to lay configured margins
 * over per-type defaults. Carousel elements recurse: each nested card block is converted with
 * toCardElement, and the same isInModal flag is passed down.
 */
package calsaro

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.cardblock.elements.CardElementConfig
import com.prirero.android.cardblock.elements.CardElementImpl
import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.CardElementType
import com.prirero.android.cardblock.elements.carousel.CarouselElementConfig
import com.prirero.android.cardblock.elements.image.ImageElementConfig
import com.prirero.android.cardblock.elements.mediatext.MediaTextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementConfig
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * Creates a UIPlugin from a CardElementImpl.
 *
 * @param isInModal Whether this element is within a modal
 * @return A UIPlugin describing the element
 */
internal fun CardElementImpl<*>.createPlugin(isInModal: Boolean): UIPlugin {
    // Every call makes a new UUID, so converting the same element twice gives two plugins with
    // different ids.
    return when (elementType) {
        CardElementType.TEXT -> {
            // This is a safe cast, so a missing config or one of another class leaves the message
            // empty rather than failing here.
            val config = cardElementConfig as? TextElementConfig
            val safeTextType = config?.text ?: ""
            TextElement(
                UUID.randomUUID().toString(),
                null,
                component = createElement(isInModal) as TextElementModel,
                message = safeTextType
            )
        }

        CardElementType.IMAGE -> {
            // This is a hard cast, so a config that is not an ImageElementConfig throws
            // ClassCastException before the plugin is built.
            val config = cardElementConfig as ImageElementConfig
            ImageElement(
                UUID.randomUUID().toString(),
                null,
                component = createElement(isInModal) as ImageElementModel,
                imageURL = config.url
            )
        }

        CardElementType.MEDIATEXT -> {
            MediaTextElement(
                UUID.randomUUID().toString(),
                null,
                component = createElement(isInModal) as MediaTextElementModel
            )
        }

        CardElementType.ACTIONS -> {
            // Actions are built from an id and null alone and never call createElement.
            ActionsElement(UUID.randomUUID().toString(), null)
        }

        CardElementType.DIVIDER -> {
            DividerElement(
                UUID.randomUUID().toString(),
                component = createElement(isInModal) as DividerElementModel
            )
        }

        CardElementType.TAG -> {
            TagElement(
                UUID.randomUUID().toString(),
                null,
                component = createElement(isInModal) as TagElementModel
            )
        }

        CardElementType.CAROUSEL -> {
            val cardElement = cardElementConfig as? CarouselElementConfig
            // The nested infos are all converted at once by map and only then wrapped as a
            // sequence. A null config or a null list gives an empty sequence.
            val cardElements = cardElement?.cardBlockInfos?.map { it.toCardElement(isInModal) }?.asSequence()
                ?: emptySequence()
            CarouselElement(
                UUID.randomUUID().toString(),
                null,
                component = createElement(isInModal) as CarouselElementModel,
                cardElements = cardElements
            )
        }

        // VIDEO, UNKNOWN and a null type take the same path as TAG and produce a TagElement.
        CardElementType.VIDEO -> {
            TagElement(
                UUID.randomUUID().toString(),
                null,
                component = createElement(isInModal) as TagElementModel
            )
        }

        CardElementType.UNKNOWN -> {
            TagElement(
                UUID.randomUUID().toString(),
                null,
                component = createElement(isInModal) as TagElementModel
            )
        }

        null -> {
            TagElement(
                UUID.randomUUID().toString(),
                null,
                component = createElement(isInModal) as TagElementModel
            )
        }
    }
}

/**
 * One mapper is shared at file level. It is used only to turn side-title action params into a map.
 */
private val objectMapper = ObjectMapper()

// Builds the layout model of the element; types without their own settings get the empty component.
private fun CardElementImpl<*>.createElement(
    isInModal: Boolean,
): UIComponent {
    return when (elementType) {
        CardElementType.TEXT -> {
            val castedConfig = cardElementConfig as TextElementConfig
            // Text defaults are size 14, grey #808080, empty style and alignment, and at most 30
            // lines. The margin defaults are zero on every side.
            TextElementModel(
                getMargins(castedConfig, 0, 0, 0, 0),
                size = castedConfig.size?.toInt() ?: 14,
                color = castedConfig.color ?: "#808080",
                style = castedConfig.style ?: "",
                alignment = castedConfig.alignment ?: "",
                maxNumOfLines = castedConfig.maxNumOfLines?.toInt()
                    ?: 30
            )
        }

        CardElementType.IMAGE -> {
            val castedConfig = cardElementConfig as ImageElementConfig
            // Every absent image field falls back to 0, an empty string or 0f opacity, so unset
            // sizes and colours reach the model as zeros and blanks.
            ImageElementModel(
                getMargins(castedConfig, 0, 0, 0, 0),
                width = castedConfig.width?.toInt() ?: 0,
                height = castedConfig.height?.toInt() ?: 0,
                maxWidth = castedConfig.maxWidth?.toInt() ?: 0,
                cornerRadius = castedConfig.cornerRadius?.toInt() ?: 0,
                title = castedConfig.title ?: "",
                titleColor = castedConfig.titleColor ?: "",
                titleSize = castedConfig.titleSize?.toInt() ?: 0,
                titleStyle = castedConfig.titleStyle ?: "",
                titleMaxLines = castedConfig.titleMaxLines?.toInt() ?: 0,
                subtitle = castedConfig.subtitle ?: "",
                subtitleColor = castedConfig.subtitleColor ?: "",
                subtitleSize = castedConfig.subtitleSize?.toInt() ?: 0,
                subtitleStyle = castedConfig.subtitleStyle ?: "",
                overlayColor = castedConfig.overlayColor ?: "",
                overlayOpacity = castedConfig.overlayOpacity?.toFloat() ?: 0f
            )
        }

        CardElementType.VIDEO -> {
            UIComponentDefaults.EMPTY
        }

        CardElementType.MEDIATEXT -> {
            val castedConfig = cardElementConfig as MediaTextElementConfig
            // Media text defaults differ from the other types. A size that is missing or not above
            // zero falls back per line: 18 for the title, 16 for the subtitle and 14 for the side
            // title. So a titleSize of 0 becomes 18, while 20 stays 20. Missing max-line counts
            // become Int.MAX_VALUE, which means no limit. Style strings go through
            // TextElementStyleType.fromString, and the model's own defaults fill in for missing
            // ones. Margins default to 8 on every side.
            MediaTextElementModel(
                title = castedConfig.title.takeIf { it.isNotEmpty() },
                titleColor = castedConfig.titleColor.takeUnless { it.isNullOrEmpty() } ?: "#808080",
                titleSize = castedConfig.titleSize?.toInt()?.takeIf { it > 0 }
                    ?: 18,
                titleStyleType = castedConfig.titleStyle
                    ?.let { TextElementStyleType.fromString(it) } ?: MediaTextElementModel.defaultTitleType(),
                titleMaxLines = castedConfig.titleMaxNumOfLines?.toInt() ?: Int.MAX_VALUE,
                subtitle = castedConfig.subtitle.takeUnless { it.isNullOrEmpty() },
                subTitleColor = castedConfig.subtitleColor.takeUnless { it.isNullOrEmpty() } ?: "#808080",
                subTitleSize = castedConfig.subtitleSize?.toInt()?.takeIf { it > 0 }
                    ?: 16,
                subTitleMaxLines = castedConfig.subTitleMaxNumOfLines?.toInt() ?: Int.MAX_VALUE,
                subTitleStyleType = castedConfig.subtitleStyle
                    ?.let { TextElementStyleType.fromString(it) } ?: MediaTextElementModel.defaultSubtitleType(),
                sideTitle = castedConfig.sideTitle.takeUnless { it.isNullOrEmpty() },
                sideTitleColor = castedConfig.sideTitleColor.takeUnless { it.isNullOrEmpty() } ?: "#808080",
                sideTitleSize = castedConfig.sideTitleSize?.toInt()?.takeIf { it > 0 }
                    ?: 14,
                sideTitleStyleType = castedConfig.sideTitleStyle
                    ?.let { TextElementStyleType.fromString(it) } ?: MediaTextElementModel.defaultSideTitleType(),
                inModal = isInModal,
                sideTitleAction = castedConfig.sideTitleAction?.let {
                    // The action is built from its path plus params that Jackson's convertValue
                    // turns into a Map<String, Any>. Params that cannot be read as a map make
                    // convertValue throw IllegalArgumentException.
                    AppScriptInfo.fromPathAndParams(
                        it.actionPath,
                        objectMapper.convertValue(
                            it.actionParams,
                            object : TypeReference<Map<String, Any>>() {}
                        )
                    )
                },
                imageUrl = castedConfig.imageUrl ?: "",
                imageWidth = castedConfig.imageWidth?.toInt() ?: 0,
                imageHeight = castedConfig.imageHeight?.toInt()
                    ?: 0,
                imageCornerRadius = castedConfig.imageCornerRadius?.toInt()
                    ?: 0,
                imageShape = castedConfig.imageShape?.let { CardElementShape.fromString(it) } ?: CardElementShape.SQUARE,
                margins = getMargins(
                    castedConfig,
                    8,
                    8,
                    8,
                    8
                )
            )
        }

        CardElementType.ACTIONS -> {
            UIComponentDefaults.EMPTY
        }

        CardElementType.CAROUSEL -> {
            val castedConfig = cardElementConfig as CarouselElementConfig
            // When no card weight is configured, each card gets a weight of 0.5.
            CarouselElementModel(
                margins = getMargins(castedConfig, 0, 0, 0, 0),
                cardWeight = castedConfig.cardWeight?.toDouble() ?: 0.5
            )
        }

        CardElementType.DIVIDER -> {
            UIComponentDefaults.EMPTY
        }

        CardElementType.TAG -> {
            UIComponentDefaults.EMPTY
        }

        CardElementType.UNKNOWN -> {
            UIComponentDefaults.EMPTY
        }

        null -> {
            UIComponentDefaults.EMPTY
        }
    }
}

// A configured margin replaces the given default unless it is missing or zero.
private fun getMargins(
    view: CardElementConfig,
    topMargin: Int,
    bottomMargin: Int,
    leftMargin: Int,
    rightMargin: Int,
): UIComponentMargins {

    // The same rule is applied to each side on its own. With the media-text defaults of 8, a
    // configured top of 0 and bottom of 4 give top 8 and bottom 4. A null cardElementMargin gives
    // all four defaults. Any value whose toInt is 0 also falls back to the default. Negative
    // values are kept.
    return UIComponentMargins(
        topMargin = view.cardElementMargin?.topMargin?.takeIf { it.toInt() != 0 }?.toInt() ?: topMargin,
        bottomMargin = view.cardElementMargin?.bottomMargin?.takeIf { it.toInt() != 0 }?.toInt() ?: bottomMargin,
        leftMargin = view.cardElementMargin?.leftMargin?.takeIf { it.toInt() != 0 }?.toInt() ?: leftMargin,
        rightMargin = view.cardElementMargin?.rightMargin?.takeIf { it.toInt() != 0 }?.toInt() ?: rightMargin,
    )

}
