package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Shader;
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
  private boolean oval;
  private boolean applyToBackground;
  private Shader.TileMode tileModeX = Shader.TileMode.CLAMP;
  private Shader.TileMode tileModeY = Shader.TileMode.CLAMP;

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

  public boolean isOval() {
    return oval;
  }

  /** An oval (circular) image: the corners take half the view's size; false goes back to the corner radius. */
  public void setOval(boolean oval) {
    this.oval = oval;
    setShapeAppearanceModel(getShapeAppearanceModel().withCornerSize(
        oval ? new com.google.android.material.shape.RelativeCornerSize(0.5f)
             : new com.google.android.material.shape.AbsoluteCornerSize(cornerRadius)));
  }

  public boolean getApplyToBackground() {
    return applyToBackground;
  }

  /** True: the background is cut to the image's shape too (the view clips to its shape's outline). */
  public void setApplyToBackground(boolean apply) {
    applyToBackground = apply;
    setClipToOutline(apply);
  }

  public Shader.TileMode getTileModeX() {
    return tileModeX;
  }

  /** How the image repeats across; the image is drawn once, as CLAMP has it (the only mode drawn). */
  public void setTileModeX(Shader.TileMode mode) {
    tileModeX = mode;
  }

  public Shader.TileMode getTileModeY() {
    return tileModeY;
  }

  /** How the image repeats down; the image is drawn once, as CLAMP has it (the only mode drawn). */
  public void setTileModeY(Shader.TileMode mode) {
    tileModeY = mode;
  }
}
