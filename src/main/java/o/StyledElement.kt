package o

import com.prirero.android.models.AppScriptInfo

/** An element drawn with a component's style (o.TextElement's text config). */
abstract class StyledElement(
    override val id: String,
    override val action: AppScriptInfo?,
    @Suppress("UNUSED_PARAMETER") style: ComponentConfig
) : Element(id, action)
