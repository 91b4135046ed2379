/*
 * A spec yields box constraints and a long value from a composer; its companion picks a preset and
 * a long from a value and an expanded flag.
 */
package o

interface MaxHeightSpec {
    fun boxSpec(composer: UiComposer): BoxConstraintsSpec

    fun longValue(composer: UiComposer): Long

    companion object Selector {
        fun select(
            value: Long,
            expanded: Boolean,
        ) = if (expanded) {
            // Only a fraction strictly above .5 picks large, so exactly .5 gives small.
            if (value.fraction > .5f) {
                MaxHeightSizes.large
            } else {
                MaxHeightSizes.small
            }
        } else {
            // collapsed
            MaxHeightSizes.medium
        }

        fun animateLong(
            value: Long,
            expanded: Boolean,
        ): Long = if (!expanded && value.fraction < .5f) {
            Color.fallback
        } else {
            value
        }
    }
}
