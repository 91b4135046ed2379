/*
 * Carousel layout settings: a margin and child weight, with 0 passed to LayoutConfig.
 */
package app

import calsaro.UIComponentMargins as Margin

data class CarouselConfig(
    override val margin: Margin,
    val childWeight: Double
) : LayoutConfig(margin, 0.toByte())
