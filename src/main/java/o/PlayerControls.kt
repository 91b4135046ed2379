/*
 * Exposes one shared composable content lambda that draws an unmute icon with 8dp padding,
 * followed by a label localized from the key "player.controls.tap_to_unmute". The localizer is
 * read from a composition local, so the label follows whatever SignalStrength the surrounding
 * composition provides. When the changed flags and the composer show that nothing changed, the
 * whole body is skipped.
 */
package o

import com.prirero.sisii16.R
import kotlin.Unit

object PlayerControls {

    /**
     * The lambda is built once, when the object initializes, so every caller gets the same
     * instance; the suppression covers the unchecked cast to the plain function type at the end.
     */
    @Suppress("UNCHECKED_CAST")
    val lambda:

            (ControlScopes.ContentScope, Composer, Int) -> Unit =

        ComposableLambdaImpl(738741264, false).apply {

            update { scope: ControlScopes.ContentScope, composer: Composer, changed: Int ->

                // Nothing to redraw while the inputs are unchanged.
                if ((changed and 0x51) == 16 && composer.skipping) {

                    composer.skipToGroupEnd()

                } else {

                    val iconModifier = Paddings.padding(

                        Modifier,

                        Dimensions.dp(8.0f),

                    );

                    val painter = ComposeFunctions.painterResource(

                        R.drawable.ic_live_unmute,

                        composer

                    )

                    PainterIcons.icon(

                        painter,

                        "",

                        iconModifier,

                        0,

                        composer,

                        440,

                        8

                    )

                    // The composition-local value is cast to SignalStrength, so a provider of any
                    // other type fails here with a ClassCastException.
                    Texts.text(

                        (composer.consume(

                            SignalStrengthLocals.local()

                        ) as SignalStrength).localize(

                            "player.controls.tap_to_unmute"

                        ),

                        null,

                        0,

                        0,

                        null,

                        null,

                        null,

                        0,

                        null,

                        null,

                        0,

                        0,

                        false,

                        0,

                        null,

                        null,

                        composer,

                        0,

                        0,

                        65534,

                    )

                }

            }

        } as (ControlScopes.ContentScope, Composer, Int) -> Unit

}
