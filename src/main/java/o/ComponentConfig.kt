package o

import calsaro.UIComponentMargins as Margin

/** The layout settings of a card component (o.DividerConfig): each answers its margins from its own field. */
abstract class ComponentConfig(@Suppress("UNUSED_PARAMETER") margin: Margin?) {
    abstract fun getMargin(): Margin?
}
