/*
 * Holds the look of an indicator: its colors, size, direction, type, and track color and
 * thickness. The attribute constructor reads these from a styled attribute set. It falls back to
 * the theme's primary color when no indicator color is given, and to a faded copy of the first
 * indicator color when no track color is given. measureTextWidth is a standalone helper that picks
 * the width available to a piece of text.
 */
package app;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;

public abstract class IndicatorSpec {
   public int[] indicatorColors;
   public int indicatorSize;
   public int indicatorDirection;
   public int indicatorType;
   public int trackColor;
   public int trackThickness;

   public IndicatorSpec() {
   }

   /**
    * Prefers the width of a Layout found on Spanned text, then the width of a View found on it
    * minus horizontal padding (a 300-pixel view with 16 pixels each side gives 268), else the
    * canvas width; non-Spanned text always uses the canvas.
    */
   public static int measureTextWidth(Canvas canvas, CharSequence text) {
      if (text instanceof Spanned) {
         Spanned spanned = (Spanned)text;
         Layout layout = SpanLayoutLookup.findLayout(spanned);
         if (layout != null) {
            return layout.getWidth();
         }

         View view = SpanViewLookup.findView(spanned);
         if (view != null) {
            return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
         }
      }

      return canvas.getWidth();
   }

   public IndicatorSpec(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      this.indicatorColors = new int[0];
      // default indicator size
      int defaultSize = context.getResources().getDimensionPixelSize(2131165634);
      // static call made through a typed null reference
      TypedArray attributes = ((ThemeUtils.Enforcement)null).obtainStyledAttributes(context, attrs, StyleableIds.Indicator.ATTRS, defStyleAttr, defStyleRes);
      this.indicatorSize = ResourceHelper.getDimensionPixelSize(context, attributes, 8, defaultSize);
      // Thickness is capped at half the size: a size of 40 with a requested thickness of 30 gives
      // 20.
      this.trackThickness = Math.min(ResourceHelper.getDimensionPixelSize(context, attributes, 7, 0), this.indicatorSize / 2);
      this.indicatorDirection = attributes.getInt(4, 0);
      this.indicatorType = attributes.getInt(1, 0);
      if (!attributes.hasValue(2)) {
         this.indicatorColors = new int[]{ResourceHelper.resolveColor(context, com.datadog.android.R.attr.colorPrimary, -1)};
      } else if (attributes.peekValue(2).type != 1) {
         // a plain color rather than a reference to a color array
         this.indicatorColors = new int[]{attributes.getColor(2, -1)};
      } else {
         this.indicatorColors = context.getResources().getIntArray(attributes.getResourceId(2, -1));
         // Only the color-array branch can yield an empty array; the other two branches always
         // build one element.
         if (this.indicatorColors.length == 0) {
            throw new IllegalArgumentException("indicatorColors cannot be empty when indicatorColor is not used.");
         }
      }

      if (attributes.hasValue(6)) {
         this.trackColor = attributes.getColor(6, -1);
      } else {
         // Without an explicit track color the track reuses the first indicator color, so
         // indicatorColors must be non-empty by this point.
         this.trackColor = this.indicatorColors[0];
         TypedArray themeAttributes = context.getTheme().obtainStyledAttributes(new int[]{android.R.attr.disabledAlpha});
         float disabledAlpha = themeAttributes.getFloat(0, 0.2F);
         themeAttributes.recycle();
         int color = this.trackColor;
         // Scales the color's own alpha by the theme's disabledAlpha: an opaque color with
         // disabledAlpha 0.2 gives (int)(0.2 * 255) = 51, and 255 * 51 / 255 = 51.
         this.trackColor = ColorAlphaUtils.withAlpha(color, Color.alpha(color) * (int)(disabledAlpha * 255.0F) / 255);
      }

      // Recycled only after every read, since a TypedArray must not be used once recycled.
      attributes.recycle();
   }
}
