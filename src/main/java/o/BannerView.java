package o;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * The view that the view bindings call BannerView: a banner strip, a plain {@link LinearLayout}.
 */
public class BannerView extends LinearLayout {
  public BannerView(Context context) {
    super(context);
  }

  public BannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
