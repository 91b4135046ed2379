/*
 * Hands compiled composables the layout node's factory and four property setters: measure policy,
 * density, layout direction and view configuration. Each accessor fetches its function from
 * ComposeLayoutCalls at every call and holds no state. The outer statics and Operations return the
 * same functions under different names. The outer factory goes through Operations.factory, so
 * every factory accessor ends at one cast of ComposeLayoutCalls.nodeFactory.
 */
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
 * Operations holds its factory and property setters, as ComposeUiNode.Companion does.
 */
public final class UiNode {
    /**
     * Private so no instance is made; the class is used as a holder of statics and as the element
     * type of the factory.
     */
    private UiNode() {
    }

    // The same factory and setters as Operations, under the names compiled composables of the offline home call.
    public static Function0<UiNode> factory() {
        return Operations.factory();
    }

    /**
     * Each setter takes the node as Object, as ComposeLayoutCalls types it, plus the value to set.
     */
    public static Function2<Object, MeasurePolicy, Unit> setPolicy() {
        return ComposeLayoutCalls.setMeasurePolicy();
    }

    public static Function2<Object, Density, Unit> setDensity() {
        return ComposeLayoutCalls.setDensity();
    }

    public static Function2<Object, LayoutDirection, Unit> setLayoutDirection() {
        return ComposeLayoutCalls.setLayoutDirection();
    }

    public static Function2<Object, ViewConfiguration, Unit> setViewConfiguration() {
        return ComposeLayoutCalls.setViewConfiguration();
    }

    public static final class Operations {
        private Operations() {
        }

        /**
         * The raw cast retypes ComposeLayoutCalls.nodeFactory's result as Function0<UiNode>.
         * Generics are erased, so the node type is not verified here at runtime.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public static Function0<UiNode> factory() {
            return (Function0) ComposeLayoutCalls.nodeFactory();
        }

        public static Function0<UiNode> nodeFactory() {
            return factory();
        }

        /**
         * measurePolicySetter and setMeasurePolicy return the same function. The pairs below do
         * the same for density, layout direction and view configuration.
         */
        public static Function2<Object, MeasurePolicy, Unit> measurePolicySetter() {
            return ComposeLayoutCalls.setMeasurePolicy();
        }

        public static Function2<Object, MeasurePolicy, Unit> setMeasurePolicy() {
            return ComposeLayoutCalls.setMeasurePolicy();
        }

        public static Function2<Object, Density, Unit> densitySetter() {
            return ComposeLayoutCalls.setDensity();
        }

        public static Function2<Object, Density, Unit> setScreenDensity() {
            return ComposeLayoutCalls.setDensity();
        }

        public static Function2<Object, LayoutDirection, Unit> layoutDirectionSetter() {
            return ComposeLayoutCalls.setLayoutDirection();
        }

        public static Function2<Object, LayoutDirection, Unit> setLayoutDirection() {
            return ComposeLayoutCalls.setLayoutDirection();
        }

        public static Function2<Object, ViewConfiguration, Unit> viewConfigurationSetter() {
            return ComposeLayoutCalls.setViewConfiguration();
        }

        public static Function2<Object, ViewConfiguration, Unit> setViewSettings() {
            return ComposeLayoutCalls.setViewConfiguration();
        }
    }
}
