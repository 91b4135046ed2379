package blocks

import calsaro.UIPlugin
import calsaro.createPlugin
import com.prirero.android.cardblock.elements.CardElementImpl

/** A card block's element as its view model: the element's plugin (calsaro's createPlugin; a list's card is no modal). */
object CardElementMapper {
    @Suppress("UNUSED_PARAMETER")
    fun toViewModel(element: CardElementImpl<*>, authorInUserRoles: Boolean): UIPlugin = element.createPlugin(false)
}
