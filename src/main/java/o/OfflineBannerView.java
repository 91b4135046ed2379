package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * The view that the view bindings call OfflineBannerView: the offline banner strip, a plain {@link LinearLayout}.
 */
public class OfflineBannerView extends LinearLayout {
  public OfflineBannerView(Context context) {
    super(context);
  }

  public OfflineBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public OfflineBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
