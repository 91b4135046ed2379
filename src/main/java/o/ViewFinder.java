package o;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookups for the view binding classes (they import it from o, common, ui, views, support and
 * internal; this is the one class). findChildView and findChildViewById search below the root only,
 * as androidx.viewbinding.ViewBindings.findChildViewById does; find and findViewById include the root.
 */
public final class ViewFinder {
  private ViewFinder() {
  }

  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View view = group.getChildAt(i).findViewById(id);
      if (view != null) {
        return (T) view;
      }
    }
    return null;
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
