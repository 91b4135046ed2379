package app

import com.prirero.android.models.AppScriptInfo

/**
 * An element of a card (app.CarouselElement): its id, the app script its tap runs, and the layout settings it is
 * drawn with, which each element keeps under its own type.
 */
abstract class BaseElement(
    open val id: String,
    open val action: AppScriptInfo?,
    @Suppress("UNUSED_PARAMETER") config: LayoutConfig
)
