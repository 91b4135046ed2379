/*
 * Moves the holder's patterns view pager to a fixed page when a view is clicked.
 */
package common;

import android.view.View;

import com.pspdfkit.document.editor.page.NewPageDialog;

public final class PageTabClickListener implements View.OnClickListener {
  private NewPageDialog.IconCompatParcelizer holder;
  private int position;

  public PageTabClickListener(NewPageDialog.IconCompatParcelizer holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public final void onClick(View javaClass) {
    // Passing true makes the pager scroll to the page with animation.
    this.holder.this$0.patternsViewPager.setCurrentItem(this.position, true);
  }
}
