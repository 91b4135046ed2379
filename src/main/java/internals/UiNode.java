package internals;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The layout node (Compose's ComposeUiNode, which Kotlin source cannot name) under this package's names:
 * Operations holds its factory and property setters (o.UiNode's, which hand on to ComposeUiNode.Companion).
 */
public final class UiNode {
    private UiNode() {
    }

    public static final class Operations {
        private Operations() {
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public static Function0<UiNode> factory() {
            return (Function0) o.UiNode.Operations.factory();
        }

        public static Function2<Object, MeasurePolicy, Unit> measurePolicySetter() {
            return o.UiNode.Operations.measurePolicySetter();
        }

        public static Function2<Object, Density, Unit> densitySetter() {
            return o.UiNode.Operations.densitySetter();
        }

        public static Function2<Object, LayoutDirection, Unit> layoutDirectionSetter() {
            return o.UiNode.Operations.layoutDirectionSetter();
        }

        public static Function2<Object, ViewConfiguration, Unit> viewConfigurationSetter() {
            return o.UiNode.Operations.viewConfigurationSetter();
        }
    }
}
