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
 * Binding for a RelativeLayout row with an image, an arrow image and a title, all required.
 */
public final class RowImgTextBinding {
  private final RelativeLayout rootView;

  public final ImageView image;

  public final ImageView imageArrow;

  public final TextView title;

  private RowImgTextBinding(RelativeLayout rootView, ImageView image, ImageView imageArrow,
      TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in row_img_text.xml into a new RowImgTextBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @return A new RowImgTextBinding containing the views that were inflated.
   */
  public static RowImgTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in row_img_text.xml into a new RowImgTextBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @param attachToParent If true, the views will be automatically added to the
   * parent.
   * @return A new RowImgTextBinding containing the views that were inflated.
   */
  public static RowImgTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(2131624373, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds each of the views in the layout to fields in a newly created RowImgTextBinding object.
   * @param rootView The root view of the inflated layout.
   * @return A new RowImgTextBinding containing the views in the layout.
   */
  public static RowImgTextBinding bind(View rootView) {
    // Lookups run image, image_arrow, title, and the first null ends them. id still holds that
    // view's id for the message, so a row lacking only title reports title.
    int id;

    id = R.id.image;
    ImageView image = ViewFinder.findChildView(rootView, id);
    if (image != null) {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewFinder.findChildView(rootView, id);
      if (imageArrow != null) {
        id = R.id.title;
        TextView title = ViewFinder.findChildView(rootView, id);
        if (title != null) {
          // A root that is not a RelativeLayout throws ClassCastException here, after all lookups
          // succeed.
          return new RowImgTextBinding((RelativeLayout) rootView, image, imageArrow, title);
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
