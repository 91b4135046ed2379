package o;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The layout node (Compose's ComposeUiNode, which Kotlin source cannot name) as compiled composables reach it:
 * {@code write} holds its factory ({@code write()}) and its property setters, as ComposeUiNode.Companion does.
 */
public final class ProgressIndicatorKt$CircularProgressIndicator$3 {
    public static final ProgressIndicatorKt$CircularProgressIndicator$3 write = new ProgressIndicatorKt$CircularProgressIndicator$3();

    private ProgressIndicatorKt$CircularProgressIndicator$3() {
    }

    /** ComposeUiNode.Constructor. */
    public Function0<Object> write() {
        return ComposeLayoutCalls.nodeFactory();
    }

    /** ComposeUiNode.SetMeasurePolicy. */
    public Function2<Object, MeasurePolicy, Unit> RemoteActionCompatParcelizer() {
        return ComposeLayoutCalls.setMeasurePolicy();
    }

    /** ComposeUiNode.SetDensity. */
    public Function2<Object, Density, Unit> IconCompatParcelizer() {
        return ComposeLayoutCalls.setDensity();
    }

    /** ComposeUiNode.SetLayoutDirection. */
    public Function2<Object, LayoutDirection, Unit> read() {
        return ComposeLayoutCalls.setLayoutDirection();
    }

    /** ComposeUiNode.SetViewConfiguration. */
    public Function2<Object, ViewConfiguration, Unit> MediaBrowserCompat$CustomActionResultReceiver() {
        return ComposeLayoutCalls.setViewConfiguration();
    }
}
