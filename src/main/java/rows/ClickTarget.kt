package rows

/**
 * What a click on a row's view reaches: rows.TargetClickListener hands it each click.
 */
interface ClickTarget {
    fun click()

    companion object {
        @JvmStatic
        fun click(target: ClickTarget) = target.click()
    }
}
