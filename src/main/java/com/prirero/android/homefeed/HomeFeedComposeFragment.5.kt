package com.prirero.android.homefeed

import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.strictmode.FragmentStrictMode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import internals.BoxAlignment
import internals.BoxLayout
import internals.ColorValues
import internals.ComposableContent
import internals.CompositionLocals
import internals.Dimensions
import internals.FeedListScope
import internals.ModifierMaterializer
import internals.NodeApplier
import internals.NodeUpdater
import internals.ObservableState
import internals.PaddingModifiers
import internals.ProgressIndicators
import internals.RestartableLambda
import internals.ScreenDensity
import internals.SizeModifiers
import internals.SkippableNodeUpdater
import internals.StateValue
import internals.TouchConfiguration
import internals.TracerHolder
import internals.UiComposer
import internals.UiModifier
import internals.UiNode

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    companion object {
        private var charTable: CharArray? = null

        // Step counters advanced by the methods of this class.
        @JvmField
        internal var stepCounter = 0

        @JvmField
        internal var stepSeed = 0

        /**
         * Returns the current Boolean held by the state; the step counters are advanced along the
         * way.
         */
        private fun readBooleanState(state: ObservableState<Boolean>): Boolean {
            val step = stepSeed + 103
            stepCounter = step % 128
            val value: Boolean
            if (step % 2 != 0) {
                value = (state as StateValue).currentValue() as Boolean
                (null as HomeFeedComposeFragment?)!!.superHashCode()
            } else {
                value = (state as StateValue).currentValue() as Boolean
            }
            val nextStep = stepSeed + 13
            stepCounter = nextStep % 128
            if (nextStep % 2 == 0) {
                return value
            }
            (null as Array<Any>?)!!.size
            return value
        }
    }

    private fun emptyState(listScope: FeedListScope, state: EmptyState) {
        val content = EmptyStateContent(state, this)
        val lambda = RestartableLambda(1245751942, true)
        lambda.update(content)
        val function = lambda as ComposableContent
        val step = stepSeed + 107
        stepCounter = step % 128
        val parity = step % 2
        // The item is added with a null key and a null content type.
        listScope.addItem(null, null, function)
        val nextStep = stepSeed + 5
        stepCounter = nextStep % 128
        if (nextStep % 2 == 0) {
            return
        }
        val quotient = 33 / 0
    }

    private fun loadingIndicator(listScope: FeedListScope) {
        val content: (FragmentStrictMode.IconCompatParcelizer, UiComposer, Int) -> Unit = { _, composer, changed ->
            if ((changed and 0x51) == 16 && composer.isSkipping()) {
                // The changed bits and the skipping composer show nothing has changed, so the
                // earlier output for this group is kept.
                composer.skipToGroupEnd()
            } else {
                // Trace hook: nothing is recorded when tracing is on.
                val tracer = TracerHolder.tracer
                if (tracer != null && tracer.isTraceInProgress()) {
                }
                val fullSize = SizeModifiers.fillMaxSize(UiModifier.EMPTY)
                val verticalPadding = Dimensions.dp(64.0f)
                // Fills the whole item, with 0 dp horizontal padding and 64 dp vertical padding
                // around the spinner.
                val modifier = PaddingModifiers.padding(fullSize, Dimensions.dp(0.0f), verticalPadding)
                val alignment = BoxAlignment.Defaults.center()
                // Each group or node started from here on must close in reverse order; the four
                // endReplaceableGroup calls and endNode below pair with them.
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxLayout.rememberMeasurePolicy(alignment, false, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                // These composition locals are read during composition, so a change in density,
                // layout direction or view configuration reaches the node through the setters
                // below.
                val density = composer.consume(CompositionLocals.localDensity()) as ScreenDensity
                val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as TouchConfiguration
                val factory: () -> UiNode = UiNode.Operations.factory()
                val materializer: (SkippableNodeUpdater<UiNode>, UiComposer, Int) -> Unit =
                    ModifierMaterializer.materializerOf(modifier)
                // The box node is only valid under a NodeApplier; any other applier throws
                // IllegalStateException here.
                if (composer.applier() !is NodeApplier<*>) {
                    throw IllegalStateException("Invalid applier")
                }
                composer.startReusableNode()
                // A new node is built only on first insertion; on recomposition the existing node
                // at this slot is reused.
                if (composer.isInserting()) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // The four setters run with reusing disabled, and reusing is turned back on once
                // they are done.
                composer.disableReusing()
                NodeUpdater.set(composer, measurePolicy, UiNode.Operations.measurePolicySetter())
                NodeUpdater.set(composer, density, UiNode.Operations.densitySetter())
                NodeUpdater.set(composer, layoutDirection, UiNode.Operations.layoutDirectionSetter())
                NodeUpdater.set(composer, viewConfiguration, UiNode.Operations.viewConfigurationSetter())
                composer.enableReusing()
                materializer.invoke(SkippableNodeUpdater<UiNode>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                // The themed color int is moved into the upper 32 bits of the packed value; for -1
                // that gives 0xFFFFFFFF00000000.
                val themeHelper: ThemeHelper = getThemeHelper()
                ProgressIndicators.circularProgressIndicator(
                    null,
                    ColorValues.fromPackedBits(
                        themeHelper.parseColor(
                            themeHelper.getTheme().getDefault().path("navigation_bar").path("background_color").asText(),
                            -1
                        ).toULong() shl 32
                    ),
                    0.0f,
                    composer,
                    0,
                    5
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
        // This key names the restartable group and must stay the same across compositions so the
        // item is matched on recomposition.
        val lambda = RestartableLambda(1494861145, true)
        lambda.update(content)
        val function = lambda as ComposableContent
        val step = stepCounter + 15
        stepSeed = step % 128
        val parity = step % 2
        listScope.addItem(null, null, function)
        if (parity == 0) {
            val quotient = 79 / 0
        }
        val nextStep = stepSeed + 111
        stepCounter = nextStep % 128
        if (nextStep % 2 == 0) {
            return
        }
        (null as HomeFeedComposeFragment?)!!.superHashCode()
    }
}
