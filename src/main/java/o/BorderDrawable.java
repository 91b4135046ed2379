package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * The image view with rounded corners and a border that the bindings and block code call
 * BorderDrawable; corners and border are handed on to Material's {@link ShapeableImageView}.
 */
public class BorderDrawable extends ShapeableImageView {
  private float cornerRadius;
  private float borderWidth;
  private int borderColor;

  public BorderDrawable(Context context) {
    super(context);
  }

  public BorderDrawable(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BorderDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public float getCornerRadius() {
    return cornerRadius;
  }

  public void setCornerRadius(float radius) {
    cornerRadius = radius;
    setShapeAppearanceModel(getShapeAppearanceModel().withCornerSize(radius));
  }

  public float getBorderWidth() {
    return borderWidth;
  }

  public void setBorderWidth(float width) {
    borderWidth = width;
    setStrokeWidth(width);
  }

  public int getBorderColor() {
    return borderColor;
  }

  public void setBorderColor(int color) {
    borderColor = color;
    setStrokeColor(ColorStateList.valueOf(color));
  }

  public void setBorderColor(ColorStateList colors) {
    borderColor = colors == null ? 0 : colors.getDefaultColor();
    setStrokeColor(colors);
  }

  /** An oval (circular) image: the corners take half the view's size; false goes back to the corner radius. */
  public void setOval(boolean oval) {
    setShapeAppearanceModel(getShapeAppearanceModel().withCornerSize(
        oval ? new com.google.android.material.shape.RelativeCornerSize(0.5f)
             : new com.google.android.material.shape.AbsoluteCornerSize(cornerRadius)));
  }
}
