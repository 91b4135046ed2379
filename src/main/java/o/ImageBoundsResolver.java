/*
 * Works out the pixel bounds of an inline image. It uses the drawable's intrinsic bounds, the
 * canvas width, the text size and any requested width or height. Each result is rounded by adding
 * 0.5 before truncating.
 */
package o;

import android.graphics.Rect;

public final class ImageBoundsResolver extends ImageSizeResolver {
   @Override
   public final Rect resolveImageSize(AsyncImageDrawable drawable) {
      ImageSize imageSize = drawable.imageSize;
      Rect bounds = drawable.result.getBounds();
      int canvasWidth = drawable.canvasWidth;
      float textSize = drawable.textSize;
      // With no requested size, only images wider than the canvas change. For example, 800x400
      // bounds on a 400 canvas become 400 x (400 / 2 + 0.5) = 400x200.
      if (imageSize == null) {
         int width = bounds.width();
         // scale down to the canvas width, keeping the aspect ratio
         if (width > canvasWidth) {
            Rect scaled = new Rect(0, 0, canvasWidth, (int)((float)bounds.height() / ((float)width / (float)canvasWidth) + 0.5F));
            bounds = scaled;
         }

         return bounds;
      } else {
         ImageSize.Dimension width = imageSize.width;
         ImageSize.Dimension height = imageSize.height;
         // Width-to-height ratio of the intrinsic bounds. Any side that is not given is derived
         // from it.
         float ratio = (float)bounds.width() / (float)bounds.height();
         if (width != null) {
            int resolvedWidth;
            // A percentage width is a share of the canvas width, so 50% of 400 gives 200.
            if ("%".equals(width.unit)) {
               resolvedWidth = (int)((width.value / 100.0F * (float)canvasWidth) + 0.5F);
            } else {
               resolvedWidth = toPixels(width, textSize);
            }

            int resolvedHeight;
            // A missing height or a percentage height is derived from the width. With ratio 2, a
            // width of 200 gives a height of 100.
            if (height != null && !"%".equals(height.unit)) {
               resolvedHeight = toPixels(height, textSize);
            } else {
               resolvedHeight = (int)((float)resolvedWidth / ratio + 0.5F);
            }

            bounds = new Rect(0, 0, resolvedWidth, resolvedHeight);
         } else if (height != null && !"%".equals(height.unit)) {
            int resolvedHeight = toPixels(height, textSize);
            bounds = new Rect(0, 0, (int)((float)resolvedHeight * ratio + 0.5F), resolvedHeight);
         }

         return bounds;
      }
   }

   // "em" values are relative to the text size
   private static int toPixels(ImageSize.Dimension dimension, float textSize) {
      // For example, 2 em with a 16 text size gives 32. Any other unit uses the value as it is.
      textSize = "em".equals(dimension.unit) ? dimension.value * textSize : dimension.value;
      return (int)(textSize + 0.5F);
   }
}
