package calsaro

import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.models.AppScriptInfo

/*
 * The card elements that CardElementPlugins' createPlugin builds: each has an id, the app script its tap runs and
 * its layout model (UIComponent); a carousel holds its cards, each as the plugins of its elements.
 */

abstract class UIPlugin(open val id: String, open val action: AppScriptInfo?)

data class TextElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val component: TextElementModel,
    val message: String
) : UIPlugin(id, action)

data class ImageElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val component: ImageElementModel,
    val imageURL: String?
) : UIPlugin(id, action)

data class MediaTextElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val component: MediaTextElementModel
) : UIPlugin(id, action)

data class ActionsElement(
    override val id: String,
    override val action: AppScriptInfo?
) : UIPlugin(id, action)

data class DividerElement(
    override val id: String,
    val component: DividerElementModel
) : UIPlugin(id, null)

data class TagElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val component: TagElementModel
) : UIPlugin(id, action)

data class CarouselElement(
    override val id: String,
    override val action: AppScriptInfo?,
    val component: CarouselElementModel,
    val cardElements: Sequence<Sequence<UIPlugin>>
) : UIPlugin(id, action)

/** A card of a carousel: the plugins of its elements, top to bottom (none without elements). */
internal fun CardBlockInfo.toCardElement(isInModal: Boolean): Sequence<UIPlugin> =
    embeddedBlockData?.elements.orEmpty().map { it.createPlugin(isInModal) }.asSequence()
