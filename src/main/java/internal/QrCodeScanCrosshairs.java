package internal;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

/**
 * The view that the view bindings call QrCodeScanCrosshairs: the scan frame over the camera preview, a plain {@link View}.
 */
public class QrCodeScanCrosshairs extends View {
  public QrCodeScanCrosshairs(Context context) {
    super(context);
  }

  public QrCodeScanCrosshairs(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public QrCodeScanCrosshairs(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
