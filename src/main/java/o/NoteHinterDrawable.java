/*
 * Draws a tinted note icon for an annotation, sized either by the icon's own intrinsic dimensions
 * or by the theme's fixed width and height. The constructor applies the theme's alpha and color to
 * the icon and precomputes half sizes. The public bounds and point fields start as empty objects.
 * updateBounds recomputes the matrix and applies boundsRect, and draw paints the icon into
 * boundsRect only when the annotation has something to show.
 */
package o;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

public abstract class NoteHinterDrawable extends MatrixAwareDrawable {
  protected final int intrinsicWidth;
  protected final int intrinsicHeight;
  public final int halfWidth;
  public final int halfHeight;

  private Drawable icon;
  public RectF bounds;
  public Rect boundsRect;
  public RectF touchBounds;
  public PointF origin;
  public PointF offset;
  public final AnnotationModel annotation;

  public NoteHinterDrawable(Drawable drawable, AnnotationModel annotation,
      NoteHinterThemeConfiguration annotationHinterTheme) {
    ik.a(drawable, "noteIcon");
    ik.a(annotation, "annotation");
    ik.a(annotationHinterTheme, "annotationNoteHinterThemeConfiguration");
    this.icon = drawable;
    this.annotation = annotation;
    bounds = new RectF();
    boundsRect = new Rect();
    touchBounds = new RectF();
    origin = new PointF();
    offset = new PointF();

    // Set the dimensions, alpha and tint.
    if (annotationHinterTheme.useIntrinsicSize) {
      intrinsicWidth = drawable.getIntrinsicWidth();
      intrinsicHeight = drawable.getIntrinsicHeight();
    } else {
      intrinsicWidth = annotationHinterTheme.width;
      intrinsicHeight = annotationHinterTheme.height;
    }

    // Integer division truncates, so a width of 25 gives a halfWidth of 12.
    halfWidth = intrinsicWidth / 2;
    halfHeight = intrinsicHeight / 2;

    int color = annotationHinterTheme.color;

    // Alpha goes to the wrapped icon through the overridden setAlpha, not to this drawable itself.
    setAlpha(annotationHinterTheme.alpha);
    DrawableTinter.tint(drawable, color);
  }

  /**
   * The matrix update and setBounds run inside the lambda passed through uf.u(). setBounds takes
   * boundsRect as it currently stands.
   */
  public void updateBounds() {
    ((t) uf.u()).b(() -> {
      updateMatrix(getMatrix());
      setBounds(boundsRect);
    });
  }

  @Override
  public void setAlpha(int alpha) {
    icon.setAlpha(alpha);
  }

  @Override
  public void updateMatrix(Matrix matrix) {
    super.updateMatrix(matrix);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void draw(Canvas canvas) {
    // The icon is skipped unless the annotation has instant comments or non-empty contents;
    // TextUtils.isEmpty treats null contents as empty.
    boolean hasInstantComment = annotation.details.hasInstantComments();
    boolean hasText = !TextUtils.isEmpty(annotation.getContents());
    if (!hasInstantComment && !hasText) {
      return;
    }

    icon.setBounds(boundsRect);
    icon.draw(canvas);
  }

  /**
   * Color filters are ignored, so the tint applied in the constructor is the only color change.
   */
  @Override
  public void setColorFilter(ColorFilter colorFilter) {

  }

  public void release() {

  }
}
