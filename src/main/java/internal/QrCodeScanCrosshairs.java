package internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import android.view.View;

/**
 * The view that the view bindings call QrCodeScanCrosshairs (ScanNavPresenter's crosshair): the scan
 * frame over the camera preview, four corners drawn with {@link #paint}. A flash sets the paint's
 * colour; a message to {@link #resetHandler} gives the frame back its own colour.
 */
public class QrCodeScanCrosshairs extends View {
  private static final int FRAME_COLOR = Color.WHITE;

  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public final Handler resetHandler = new Handler(Looper.getMainLooper(), msg -> {
    paint.setColor(FRAME_COLOR);
    invalidate();
    return true;
  });

  public QrCodeScanCrosshairs(Context context) {
    this(context, null);
  }

  public QrCodeScanCrosshairs(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QrCodeScanCrosshairs(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    paint.setColor(FRAME_COLOR);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float side = Math.min(getWidth(), getHeight()) * 0.6f;
    float left = (getWidth() - side) / 2;
    float top = (getHeight() - side) / 2;
    float right = left + side;
    float bottom = top + side;
    float arm = side / 6;
    canvas.drawLine(left, top, left + arm, top, paint);
    canvas.drawLine(left, top, left, top + arm, paint);
    canvas.drawLine(right, top, right - arm, top, paint);
    canvas.drawLine(right, top, right, top + arm, paint);
    canvas.drawLine(left, bottom, left + arm, bottom, paint);
    canvas.drawLine(left, bottom, left, bottom - arm, paint);
    canvas.drawLine(right, bottom, right - arm, bottom, paint);
    canvas.drawLine(right, bottom, right, bottom - arm, paint);
  }
}
