/*
 * Tag configuration whose only public constructor gives no title, no elements and not selectable.
 */
package o

import app.LayoutConfig as ElementConfig
import calsaro.UIComponentMargins as ElementOptions

data class TagConfig private constructor(
    val title: String?,
    val tagElements: List<TagElement>?,
    val selectable: Boolean
) : ElementConfig(ElementOptions()) {
    constructor() : this(null, null, false)
}
