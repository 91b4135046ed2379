/*
 * Describes one dimension of a constraint widget: wrap content, match parent, or a fixed size,
 * plus an optional minimum, maximum and identifier. apply writes it onto a ConstraintWidget,
 * horizontally for orientation 0 and vertically for any other value. Sentinel objects in value
 * select the behaviour by identity, and a null value means a fixed size taken from fixedSize.
 */
package o;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;

public final class WidgetState {
   private static Object INT_MARKER = new Object();
   public static final Object WRAP_CONTENT_MARKER = new Object();
   private static Object MATCH_PARENT_MARKER = new Object();
   private final int invalidIndex;
   public int minSize;
   private int maxSize;
   int fixedSize;
   private String identifier;
   private Object value;

   private WidgetState() {
      this.invalidIndex = -2;
      this.minSize = 0;
      this.maxSize = Integer.MAX_VALUE;
      this.fixedSize = 0;
      this.identifier = null;
      this.value = WRAP_CONTENT_MARKER;
   }

   private WidgetState(Object value) {
      this.invalidIndex = -2;
      this.minSize = 0;
      this.maxSize = Integer.MAX_VALUE;
      this.fixedSize = 0;
      this.identifier = null;
      this.value = value;
   }

   /**
    * The marker passed in is replaced by null at once, so the result is always fixed. For example,
    * forInt(48) applies FIXED with size 48.
    */
   public static WidgetState forInt(int size) {
      WidgetState state = new WidgetState(INT_MARKER);
      state.value = null;
      state.fixedSize = size;
      return state;
   }

   /**
    * An Integer becomes a fixed size, as in forInt, and of(null) gives FIXED with size 0. Any
    * other object is kept as value; unless it is a marker, apply then sets no behaviour.
    */
   public static WidgetState of(Object value) {
      WidgetState state = new WidgetState(INT_MARKER);
      state.value = value;
      if (value instanceof Integer) {
         state.fixedSize = (Integer)value;
         state.value = null;
      }

      return state;
   }

   public static WidgetState createWrapContent() {
      return new WidgetState(WRAP_CONTENT_MARKER);
   }

   public final void apply(ConstraintWidget widget, int orientation) {
      if (this.identifier != null) {
         widget.RemoteActionCompatParcelizer(this.identifier);
      }

      // Orientation 0 writes index 0 of the widget arrays; every other value writes index 1.
      if (orientation == 0) {
         // A zero or negative minSize counts as unset and is not applied.
         if (this.minSize > 0) {
            widget.MediaBrowserCompat$ItemReceiver(this.minSize);
         }

         // Integer.MAX_VALUE is the unset default, so only a lowered maximum is copied.
         if (this.maxSize < Integer.MAX_VALUE) {
            widget._lambda$new$0$androidx_activity_ComponentActivity[0] = this.maxSize;
         }

         // == compares identity, so only the exact marker objects match.
         if (this.value == WRAP_CONTENT_MARKER) {
            widget.addOnNewIntentListener[0] = DimensionBehaviour.WRAP_CONTENT;
         } else if (this.value == MATCH_PARENT_MARKER) {
            widget.addOnNewIntentListener[0] = DimensionBehaviour.MATCH_PARENT;
         } else if (this.value == null) {
            widget.addOnNewIntentListener[0] = DimensionBehaviour.FIXED;
            widget.MediaBrowserCompat$CustomActionResultReceiver(this.fixedSize);
         }
      } else {
         if (this.minSize > 0) {
            widget.AudioAttributesImplApi21Parcelizer(this.minSize);
         }

         if (this.maxSize < Integer.MAX_VALUE) {
            widget._lambda$new$0$androidx_activity_ComponentActivity[1] = this.maxSize;
         }

         if (this.value == WRAP_CONTENT_MARKER) {
            widget.addOnNewIntentListener[1] = DimensionBehaviour.WRAP_CONTENT;
         } else if (this.value == MATCH_PARENT_MARKER) {
            widget.addOnNewIntentListener[1] = DimensionBehaviour.MATCH_PARENT;
         } else if (this.value == null) {
            widget.addOnNewIntentListener[1] = DimensionBehaviour.FIXED;
            widget.IconCompatParcelizer(this.fixedSize);
         }
      }
   }
}
