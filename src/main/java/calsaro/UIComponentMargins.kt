package calsaro

/**
 * The four margins of a card element's layout, in dp (CardElementPlugins' getMargins fills them from the element's
 * config; none given is 0, as o.TagConfig takes them). app.CarouselConfig and o.DividerConfig name it Margin.
 */
data class UIComponentMargins(
    val topMargin: Int = 0,
    val bottomMargin: Int = 0,
    val leftMargin: Int = 0,
    val rightMargin: Int = 0
)
