/*
 * Gives Compose runtime, ui and foundation types and calls names in this package. The type aliases
 * are the library types themselves, and the small objects hold static functions that pass their
 * arguments straight to the library or to o.ComposeLayoutCalls and o.ProgressIndicatorCalls. No
 * state is kept here. The only logic of its own is NodeUpdater.set, which writes a value to the
 * current node only when the node is new or the value changed.
 */
@file:Suppress("FunctionName", "UNCHECKED_CAST", "unused")

package internals

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.runtime.internal.ComposableLambda
import o.ComposeLayoutCalls
import o.CompositionTrace
import o.ProgressIndicatorCalls

/*
 * The Compose runtime, ui and foundation names that compiled composables reach under this package (a readable
 * renaming of the same calls o/ComposeRuntimeNames.kt maps): each hands on to the served library.
 */

typealias UiComposer = Composer
/**
 * An alias adds no wrapper: a UiModifier is a Modifier, so values pass both ways without
 * conversion.
 */
typealias UiModifier = Modifier

typealias ScreenDensity = Density
typealias TouchConfiguration = ViewConfiguration
typealias NodeApplier<N> = Applier<N>
typealias SkippableNodeUpdater<T> = SkippableUpdater<T>
typealias ObservableState<T> = State<T>
typealias StateValue = State<*>
/**
 * RestartableLambda and ComposableContent both name ComposableLambda, so they are interchangeable.
 * The function of the same name below builds one through ComposeLayoutCalls.
 */
typealias RestartableLambda = ComposableLambda
typealias ComposableContent = ComposableLambda

/** A composable lambda instance made before its block is known (see o.update). */
fun RestartableLambda(key: Int, tracked: Boolean): ComposableLambda = ComposeLayoutCalls.newComposableLambda(key, tracked)
typealias FeedListScope = LazyListScope

/** State.value. */
fun State<*>.currentValue(): Any? = value

/** LazyListScope.item with a composable content made by the compiler. */
fun LazyListScope.addItem(key: Any?, contentType: Any?, content: ComposableLambda) =
    item(key, contentType, ComposeLayoutCalls.composableAs<@Composable LazyItemScope.() -> Unit>(content))

/**
 * The getter returns the CompositionTrace object itself each time it is read.
 */
object TracerHolder {
    @JvmStatic
    val tracer: CompositionTrace? get() = CompositionTrace
}

object Dimensions {
    /**
     * Wraps and unwraps a Dp, so the number comes back unchanged: dp(16f) is 16f.
     */
    @JvmStatic fun dp(value: Float): Float = Dp(value).value
}

object SizeModifiers {
    @JvmStatic fun fillMaxSize(modifier: Modifier): Modifier = modifier.fillMaxSize()
}

object PaddingModifiers {
    /**
     * Both floats are taken as dp: padding(m, 8f, 4f) adds 8 dp on the left and right and 4 dp on
     * the top and bottom.
     */
    @JvmStatic fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))
}

object BoxAlignment {
    object Defaults {
        @JvmStatic fun center(): Alignment = Alignment.Center
    }
}

object BoxLayout {
    @JvmStatic fun rememberMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int): MeasurePolicy =
        ComposeLayoutCalls.boxMeasurePolicy(alignment, propagateMinConstraints, composer, changed)
}

object CompositionLocals {
    @JvmStatic fun localDensity(): ProvidableCompositionLocal<Density> = LocalDensity
    /**
     * Unlike its neighbours, this has no declared return type, so it returns whatever type
     * LocalLayoutDirection has.
     */
    @JvmStatic fun localLayoutDirection() = LocalLayoutDirection
    @JvmStatic fun localViewConfiguration(): ProvidableCompositionLocal<ViewConfiguration> = LocalViewConfiguration
}

object ModifierMaterializer {
    @JvmStatic fun materializerOf(modifier: Modifier): (SkippableUpdater<UiNode>, Composer, Int) -> Unit =
        ComposeLayoutCalls.materializerOf(modifier)
}

object NodeUpdater {
    /** Updater.set: the node gets the value when inserted or when the value changed. */
    @JvmStatic fun <V> set(composer: Composer, value: V, block: Function2<*, V, Unit>) {
        // The remembered slot holds the last value written. A node being inserted always gets the
        // value; later compositions skip the block when the value is equal by equals.
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            // The value is remembered before the block is queued against the node through
            // composer.apply.
            composer.apply(value, block as Any.(V) -> Unit)
        }
    }
}

/**
 * Reinterprets the 64 bits with no range check: a ULong above Long.MAX_VALUE comes back negative,
 * with the same bits.
 */
object ColorValues {
    /** A Color from its packed bits, as its packed Long. */
    @JvmStatic fun fromPackedBits(bits: ULong): Long = bits.toLong()
}

/**
 * Passes every argument, including the composer's changed and mask flags, unchanged to
 * ProgressIndicatorCalls.circular.
 */
object ProgressIndicators {
    /** Material CircularProgressIndicator(modifier, color, strokeWidth). */
    @JvmStatic fun circularProgressIndicator(modifier: Modifier?, color: Long, strokeWidth: Float, composer: Composer, changed: Int, mask: Int) =
        ProgressIndicatorCalls.circular(modifier, color, strokeWidth, composer, changed, mask)
}
