/*
 * Click listener fixed to one page scroll direction at construction. Each click forwards that
 * direction to the handler, whichever view was clicked.
 */
package o;

import android.view.View;

import com.pspdfkit.configuration.page.PageScrollDirection;

public final class ScrollDirectionClickListener implements View.OnClickListener {
   private ScrollDirectionHandler decoration;
   private PageScrollDirection direction;

   public ScrollDirectionClickListener(ScrollDirectionHandler decoration, PageScrollDirection direction) {
      this.decoration = decoration;
      this.direction = direction;
   }

   @Override
   public final void onClick(View v) {
      this.decoration.applyScrollDirection(this.direction);
   }
}
