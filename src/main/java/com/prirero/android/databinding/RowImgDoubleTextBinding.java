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
 * Binding for a RelativeLayout row with an image, an arrow image, a subtitle and a title.
 * rowImgDoubleContainer is never looked up by id; it is the same object as the root.
 */
public final class RowImgDoubleTextBinding {
  private final RelativeLayout rootView;

  public final ImageView image;

  public final ImageView imageArrow;

  public final RelativeLayout rowImgDoubleContainer;

  public final TextView subtitle;

  public final TextView title;

  private RowImgDoubleTextBinding(RelativeLayout rootView, ImageView image, ImageView imageArrow,
      RelativeLayout rowImgDoubleContainer, TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.rowImgDoubleContainer = rowImgDoubleContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in row_img_double_text.xml into a new RowImgDoubleTextBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @return A new RowImgDoubleTextBinding containing the views that were inflated.
   */
  public static RowImgDoubleTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in row_img_double_text.xml into a new RowImgDoubleTextBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @param attachToParent If true, the views will be automatically added to the
   * parent.
   * @return A new RowImgDoubleTextBinding containing the views that were inflated.
   */
  public static RowImgDoubleTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(2131624372, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds each of the views in the layout to fields in a newly created RowImgDoubleTextBinding
   * object.
   * @param rootView The root view of the inflated layout.
   * @return A new RowImgDoubleTextBinding containing the views in the layout.
   */
  public static RowImgDoubleTextBinding bind(View rootView) {
    // Required children are checked in order, and id always holds the view being looked up, so the
    // exception names the first one missing.
    int id;

    id = R.id.image;
    ImageView image = ViewFinder.findChildView(rootView, id);
    if (image != null) {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewFinder.findChildView(rootView, id);
      if (imageArrow != null) {
        // the container is the root view itself
        id = R.id.subtitle;
        TextView subtitle = ViewFinder.findChildView(rootView, id);
        if (subtitle != null) {
          id = R.id.title;
          TextView title = ViewFinder.findChildView(rootView, id);
          if (title != null) {
            // The root is passed twice, as rootView and as rowImgDoubleContainer. A root that is
            // not a RelativeLayout throws ClassCastException.
            return new RowImgDoubleTextBinding((RelativeLayout) rootView, image, imageArrow,
                (RelativeLayout) rootView, subtitle, title);
          }
        }
        else {
          id = R.id.subtitle;
        }
      }
      else {
        id = R.id.image_arrow;
      }
    }
    else {
      id = R.id.image;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
