package app

import calsaro.UIComponentMargins as Margin

/**
 * The layout settings of a card element: its margins, which each kind of element (app.CarouselConfig) holds beside
 * its own settings. The byte is the marker its subclasses pass up (0).
 */
abstract class LayoutConfig(open val margin: Margin, @Suppress("UNUSED_PARAMETER") marker: Byte) {
    /** The form that o.ImageConfig and o.TagConfig pass up: the margins alone. */
    constructor(margin: Margin) : this(margin, 0)
}
