/*
 * Draws a pager item's icon from its iconRes, tinted with the frame's color, and skips
 * recomposition when the changed flags and the composer show no input changes.
 */
package o

import kotlin.Unit

internal class ResourceScrollLambda(

    private val trace: PagerItem,

    private val frame: FrozenFrame,

) : (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, changed: Int) {

        // Nothing to redraw while the inputs are unchanged.
        if ((changed and 0xb) == 2 && composer.skipping) {

            composer.skipToGroupEnd()

            return

        }

        val painter = ComposeFunctions.painterResource(trace.iconRes, composer);

        // The content description and modifier are passed as null, and the tint is frame.color.
        PainterIcons.icon(

            painter,

            null,

            null,

            frame.color,

            composer,

            56,

            4

        );

    }

}
