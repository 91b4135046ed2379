package calsaro

/**
 * The four margins of a card element's layout, in dp (CardElementPlugins' getMargins fills them from the element's
 * config). app.CarouselConfig and o.DividerConfig name it Margin.
 */
data class UIComponentMargins(
    val topMargin: Int,
    val bottomMargin: Int,
    val leftMargin: Int,
    val rightMargin: Int
)
