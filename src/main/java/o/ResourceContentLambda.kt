/*
 * Composes one pager item's label inside a box layout. The item's label key is localized and drawn
 * in a color chosen from the flags and the frame. For unselected items that ask for it, an 8dp
 * indicator with a pulsing background alpha is aligned inside the same box. The layout node is
 * built by hand from nested replaceable groups, a reusable node and node setters, so every start
 * call must be matched, in reverse order, by the end calls at the bottom.
 */
package o

import kotlin.Unit

internal class ResourceContentLambda(

    private val strength: SignalStrength,

    private val trace: PagerItem,

    private val useFixedColor: Boolean,

    private val selected: Boolean,

    private val frame: FrozenFrame,

) : (Composer, Int) -> Unit {

    override operator fun invoke(composer: Composer, changed: Int) {

        // Nothing to redraw while the inputs are unchanged.
        if ((changed and 0xb) == 2 && composer.skipping) {

            composer.skipToGroupEnd()

            return

        }

        composer.startReplaceableGroup(733328855)

        val modifier = Modifier

        // The box measure policy is built from the box alignment; it and the three locals read
        // below are pushed into the node by the setters once the node exists.
        val measurePolicy = Boxes.rememberMeasurePolicy(ContentAlignment.boxAlignment(), false, composer, 0)

        composer.startReplaceableGroup(-1323940314)

        val density = composer.consume(CompositionLocals.localDensity())

        val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection())

        val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration())

        val factory = ComposeUiNode.Constructor

        val materializer = Layouts.materializerOf(modifier)

        // Any applier that is not an Applier stops composition with an IllegalStateException
        // before a node is created.
        if (composer.applier !is Applier<*>) {

            throw IllegalStateException("Invalid applier")

        }

        // Creates the layout node on first composition, reuses it afterwards.
        composer.startReusableNode()

        if (composer.inserting) {

            composer.createNode(factory)

        } else {

            composer.useNode()

        }

        // Reusing is switched off only while the four node properties are set, and then switched
        // back on.
        composer.disableReusing()

        NodeUpdater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)

        NodeUpdater.set(composer, density, ComposeUiNode.SetDensity)

        NodeUpdater.set(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)

        NodeUpdater.set(composer, viewConfiguration, ComposeUiNode.SetViewConfiguration)

        composer.enableReusing()

        // Applies the plain Modifier to the node once its properties are in place.
        materializer.invoke(SkippableUpdater(composer), composer, 0)

        composer.startReplaceableGroup(2058660585)

        composer.startReplaceableGroup(-2137368960)

        val boxScope = BoxScopeInstance

        val labelModifier = Paddings.symmetricPadding(

            Modifier,

            Dimensions.dp(8.0f),

            Dimensions.dp(0.0f)

        );

        val s = strength.localize(trace.labelKey);

        val textColor: Long;

        // useFixedColor takes priority over selection. With useFixedColor false and selected true,
        // the text uses frame.color; with both false, it uses the constant below.
        if (useFixedColor) {

            textColor = ColorValues.fixedTextColor();

        } else {

            textColor = if (selected) {

                frame.color

            } else {

                // The constant is masked to its low 32 bits and shifted into the high 32 bits of
                // the Long handed to fromValue.
                ColorValues.fromValue(

                    (4286414978L and 4294967295L) shl 32

                )

            }

        }

        Texts.text(

            s,

            labelModifier,

            textColor,

            0L,

            null,

            null,

            null,

            0L,

            null,

            null,

            0L,

            0,

            false,

            0,

            null,

            null,

            composer,

            48,

            0,

            65528

        );

        // The transition and the alpha are created on every composition, before the indicator
        // check, whether or not the indicator is drawn.
        val top = InfiniteAnimations.rememberTransition(composer);

        // RepeatMode.Reverse makes each repetition run opposite to the one before, so the value
        // moves back and forth instead of jumping back to its start.
        val pulseSpec = ComposeFunctions.infiniteRepeatable(

            ComposeFunctions.tween(

                1500,

                0,

                Easings.defaultEasing(),

                2

            ),

            androidx.compose.animation.core.RepeatMode.Reverse,

            0L,

            4

        );

        val alpha = InfiniteAnimations.animateFloat(
            top,
            1.0f,
            pulseSpec,
            composer
        );

        // Pulsing indicator for items that are not selected.
        if (!selected && trace.showsIndicator) {

            val indicatorBase = Modifier;

            val sizedModifier = SizeModifiers.size(

                boxScope.align(indicatorBase, ContentAlignment.indicatorAlignment()),

                Dimensions.dp(8.0f),

            );

            val indicatorShape = IndicatorShapes.shape();

            val clippedModifier = GraphicsLayers.graphicsLayer(

                sizedModifier,

                0.0f,

                0.0f,

                0.0f,

                0.0f,

                0.0f,

                0L,

                indicatorShape,

                true,

                null,

                0L,

                0L,

                59391

            )

            // The background alpha is read from the animated state on each composition, so the
            // indicator's opacity follows the pulse.
            Boxes.box(

                Backgrounds.background(

                    clippedModifier,

                    ColorValues.withAlpha(

                        ColorValues.indicatorColor(),

                        (alpha.value as Number).toFloat()

                    ),

                    BackgroundShapes.shape()

                ),

                composer,

                0

            )

        }

        // Closes the two inner groups, then the node, then the two outer groups, mirroring the
        // opening order above.
        composer.endReplaceableGroup()

        composer.endReplaceableGroup()

        composer.endNode()

        composer.endReplaceableGroup()

        composer.endReplaceableGroup()

    }

}
