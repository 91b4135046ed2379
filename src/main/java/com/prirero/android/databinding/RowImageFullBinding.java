package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Binding for a layout made of one ImageView that is both the root and the image field.
 */
public final class RowImageFullBinding {
  private final ImageView rootView;

  public final ImageView image;

  private RowImageFullBinding(ImageView rootView, ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  public ImageView getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in row_image_full.xml into a new RowImageFullBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate the views.
   * @return A new RowImageFullBinding containing the views that were inflated.
   */
  public static RowImageFullBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's own layout params from the layout file are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in row_image_full.xml into a new RowImageFullBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate the views.
   * @param attachToParent If true, the views will be automatically added to the parent.
   * @return A new RowImageFullBinding containing the views that were inflated.
   */
  public static RowImageFullBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(2131624371, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds each of the views in the layout to fields in a newly created RowImageFullBinding object.
   * @param rootView The root view of the inflated layout.
   * @return A new RowImageFullBinding containing the views in the layout.
   */
  public static RowImageFullBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final ImageView image;
    // Throws ClassCastException if the root is not an ImageView.
    image = (ImageView) rootView;
    RowImageFullBinding binding = new RowImageFullBinding((ImageView) rootView, image);
    return binding;
  }
}
