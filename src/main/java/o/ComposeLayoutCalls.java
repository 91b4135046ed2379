package o;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The Compose layout calls that compiled composables make and that Kotlin source cannot name (the served
 * foundation/ui libraries publish them for inlined Box/Row/Column/Layout code only): the renamed names in
 * ComposeRuntimeNames.kt hand on to the real functions through here.
 */
public final class ComposeLayoutCalls {
    private ComposeLayoutCalls() {
    }

    /** Box's measure policy, remembered in the composition (BoxKt.rememberBoxMeasurePolicy). */
    public static MeasurePolicy boxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints, Composer composer, int changed) {
        return BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, composer, changed);
    }

    /** Row's measure policy (RowKt.rowMeasurePolicy). */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** Column's measure policy (ColumnKt.columnMeasurePolicy). */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }

    /** The block that sets a layout node's materialized modifier (LayoutKt.materializerOf). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <N> Function3<SkippableUpdater<N>, Composer, Integer, Unit> materializerOf(Modifier modifier) {
        return (Function3) LayoutKt.materializerOf(modifier);
    }

    /** A layout node's factory and property setters (ComposeUiNode's, whose type Kotlin source cannot name). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function0<Object> nodeFactory() {
        return (Function0) ComposeUiNode.Companion.getConstructor();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, MeasurePolicy, Unit> setMeasurePolicy() {
        return (Function2) ComposeUiNode.Companion.getSetMeasurePolicy();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, Density, Unit> setDensity() {
        return (Function2) ComposeUiNode.Companion.getSetDensity();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, LayoutDirection, Unit> setLayoutDirection() {
        return (Function2) ComposeUiNode.Companion.getSetLayoutDirection();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function2<Object, ViewConfiguration, Unit> setViewConfiguration() {
        return (Function2) ComposeUiNode.Companion.getSetViewConfiguration();
    }

    /** composableLambda(composer, key, tracked, block): a composable lambda remembered in the composition. */
    public static ComposableLambda composableLambda(Composer composer, int key, Object block) {
        return ComposableLambdaKt.composableLambda(composer, key, true, block);
    }

    /** A composable lambda instance whose block is set later (ComposableLambdaImpl(key, tracked, null)). */
    public static ComposableLambda newComposableLambda(int key, boolean tracked) {
        return new ComposableLambdaImpl(key, tracked, null);
    }

    /** ComposableLambdaImpl.update(block). */
    public static void updateComposableLambda(ComposableLambda lambda, Object block) {
        ((ComposableLambdaImpl) lambda).update(block);
    }

    /**
     * A composable lambda (a ComposableLambda, a FunctionN for every N) under the function type its caller names. A
     * Kotlin cast checks the arity with kotlin's TypeIntrinsics, which counts a ComposableLambda as a Function2 only;
     * compiled composables cast it with a plain checkcast, as this does.
     */
    @SuppressWarnings("unchecked")
    public static <T> T composableAs(Object lambda) {
        return (T) lambda;
    }

    /** The receiver a Row hands its content. */
    public static RowScope rowScope() {
        return RowScopeInstance.INSTANCE;
    }
}
