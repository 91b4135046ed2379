package calsaro

import com.prirero.android.cardblock.elements.CardElementShape
import com.prirero.android.cardblock.elements.text.TextElementStyleType
import com.prirero.android.models.AppScriptInfo

/*
 * The layout models of card elements that CardElementPlugins' createElement builds from each element's config:
 * a text, an image, a media text and a carousel have settings of their own; the other kinds (divider, tag,
 * actions, video) have none and share the empty component.
 */

/** The layout model of a card element. */
abstract class UIComponent

/** A divider's model: a divider has no settings of its own (the empty component). */
interface DividerElementModel

/** A tag's model: a tag has no settings of its own (the empty component). */
interface TagElementModel

object UIComponentDefaults {
    /** The model of the elements without settings of their own. */
    @JvmField
    val EMPTY: UIComponent = EmptyComponent

    private object EmptyComponent : UIComponent(), DividerElementModel, TagElementModel {
        override fun toString(): String = "EmptyComponent"
    }
}

data class TextElementModel(
    val margins: UIComponentMargins,
    val size: Int,
    val color: String,
    val style: String,
    val alignment: String,
    val maxNumOfLines: Int
) : UIComponent()

data class ImageElementModel(
    val margins: UIComponentMargins,
    val width: Int,
    val height: Int,
    val maxWidth: Int,
    val cornerRadius: Int,
    val title: String,
    val titleColor: String,
    val titleSize: Int,
    val titleStyle: String,
    val titleMaxLines: Int,
    val subtitle: String,
    val subtitleColor: String,
    val subtitleSize: Int,
    val subtitleStyle: String,
    val overlayColor: String,
    val overlayOpacity: Float
) : UIComponent()

data class MediaTextElementModel(
    val title: String?,
    val titleColor: String,
    val titleSize: Int,
    val titleStyleType: TextElementStyleType,
    val titleMaxLines: Int,
    val subtitle: String?,
    val subTitleColor: String,
    val subTitleSize: Int,
    val subTitleMaxLines: Int,
    val subTitleStyleType: TextElementStyleType,
    val sideTitle: String?,
    val sideTitleColor: String,
    val sideTitleSize: Int,
    val sideTitleStyleType: TextElementStyleType,
    val inModal: Boolean,
    val sideTitleAction: AppScriptInfo?,
    val imageUrl: String,
    val imageWidth: Int,
    val imageHeight: Int,
    val imageCornerRadius: Int,
    val imageShape: CardElementShape,
    val margins: UIComponentMargins
) : UIComponent() {
    companion object {
        /** Without a configured style each text keeps the text's own style. */
        fun defaultTitleType(): TextElementStyleType = TextElementStyleType.DEFAULT

        fun defaultSubtitleType(): TextElementStyleType = TextElementStyleType.DEFAULT

        fun defaultSideTitleType(): TextElementStyleType = TextElementStyleType.DEFAULT
    }
}

/** A carousel's model: its margins and the share of the width each card takes (0.5 by default). */
data class CarouselElementModel(
    val margins: UIComponentMargins,
    val cardWeight: Double
) : UIComponent()
