/*
 * Extends IndicatorProvider with reset and with drawing into a ContentDrawScope.
 */
package o

interface LinearIndicatorCallback : IndicatorProvider {
    fun reset()

    fun draw(scope: ContentDrawScope)
}
