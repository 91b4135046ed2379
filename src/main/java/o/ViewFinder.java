package o;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups for the view binding classes (they import it from o, common, ui, views, support and
 * internal; this is the one class). findChildView and findChildViewById search below the root only
 * (ViewBindings.findChildViewById); find and findViewById include the root.
 */
public final class ViewFinder {
  private ViewFinder() {
  }

  public static <T extends View> T findChildViewById(View rootView, int id) {
    return ViewBindings.findChildViewById(rootView, id);
  }

  public static <T extends View> T findChildView(View rootView, int id) {
    return findChildViewById(rootView, id);
  }

  public static <T extends View> T findViewById(View rootView, int id) {
    return rootView.findViewById(id);
  }

  public static <T extends View> T find(View rootView, int id) {
    return rootView.findViewById(id);
  }
}
