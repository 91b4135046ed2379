package com.prirero.android.ui.views.agenda;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The page title strip over the sessions pager (fragment_sessions_nav's indicator); a plain
 * {@link View}.
 */
public class TitlePageIndicator extends View {
  public TitlePageIndicator(Context context) {
    super(context);
  }

  public TitlePageIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TitlePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
