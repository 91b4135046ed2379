package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.ViewFinder;

/**
 * Binding for a RelativeLayout row whose badge, image, arrow image and title are all required.
 */
public final class RowHeadingBinding {
  private final RelativeLayout rootView;

  public final TextView badge;

  public final ImageView image;

  public final ImageView imageArrow;

  public final TextView title;

  private RowHeadingBinding(RelativeLayout rootView, TextView badge, ImageView image,
      ImageView imageArrow, TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.image = image;
    this.imageArrow = imageArrow;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in row_heading.xml into a new RowHeadingBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @return A new RowHeadingBinding containing the views that were inflated.
   */
  public static RowHeadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in row_heading.xml into a new RowHeadingBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @param attachToParent If true, the views will be automatically added to the
   * parent.
   * @return A new RowHeadingBinding containing the views that were inflated.
   */
  public static RowHeadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and needs a non-null
    // parent.
    View root = inflater.inflate(2131624370, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds each of the views in the layout to fields in a newly created
   * RowHeadingBinding object.
   * @param rootView The root view of the inflated layout.
   * @return A new RowHeadingBinding containing the views in the layout.
   */
  public static RowHeadingBinding bind(View rootView) {
    // Children are looked up in a fixed order and the first null stops the search. id is set
    // before each lookup, so it already names the missing view when the exception is built.
    int id;

    id = R.id.badge;
    TextView badge = ViewFinder.findChildView(rootView, id);
    if (badge != null) {
      id = R.id.image;
      ImageView image = ViewFinder.findChildView(rootView, id);
      if (image != null) {
        id = R.id.image_arrow;
        ImageView imageArrow = ViewFinder.findChildView(rootView, id);
        if (imageArrow != null) {
          id = R.id.title;
          TextView title = ViewFinder.findChildView(rootView, id);
          if (title != null) {
            // Reached only after all four children are found; a root that is not a RelativeLayout
            // throws ClassCastException.
            return new RowHeadingBinding((RelativeLayout) rootView, badge, image, imageArrow, title);
          }
        }
        else {
          id = R.id.image_arrow;
        }
      }
      else {
        id = R.id.image;
      }
    }
    else {
      id = R.id.badge;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
