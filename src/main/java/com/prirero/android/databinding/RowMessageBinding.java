package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.BorderDrawable;
import o.SessionContainerView;
import o.ViewFinder;

/**
 * Binding whose root is a SessionContainerView with five required children. The image_sender view
 * is held as a BorderDrawable.
 */
public final class RowMessageBinding {
  private final SessionContainerView rootView;

  public final TextView body;

  public final ImageView imageOrb;

  public final BorderDrawable imageSender;

  public final TextView time;

  public final TextView title;

  private RowMessageBinding(SessionContainerView rootView, TextView body, ImageView imageOrb,
      BorderDrawable imageSender, TextView time, TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imageOrb = imageOrb;
    this.imageSender = imageSender;
    this.time = time;
    this.title = title;
  }

  public SessionContainerView getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in row_message.xml into a new RowMessageBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @return A new RowMessageBinding containing the views that were inflated.
   */
  public static RowMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in row_message.xml into a new RowMessageBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @param attachToParent If true, the views will be automatically added to the
   * parent.
   * @return A new RowMessageBinding containing the views that were inflated.
   */
  public static RowMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(2131624378, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds each of the views in the layout to fields in a newly created RowMessageBinding object.
   * @param rootView The root view of the inflated layout.
   * @return A new RowMessageBinding containing the views in the layout.
   */
  public static RowMessageBinding bind(View rootView) {
    int id;

    // The order is body, image_orb, image_sender, time, title. The search stops at the first null,
    // and id names that view in the exception.
    id = R.id.body;
    TextView body = ViewFinder.findChildView(rootView, id);
    if (body != null) {
      id = R.id.image_orb;
      ImageView imageOrb = ViewFinder.findChildView(rootView, id);
      if (imageOrb != null) {
        id = R.id.image_sender;
        BorderDrawable imageSender = ViewFinder.findChildView(rootView, id);
        if (imageSender != null) {
          id = R.id.time;
          TextView time = ViewFinder.findChildView(rootView, id);
          if (time != null) {
            id = R.id.title;
            TextView title = ViewFinder.findChildView(rootView, id);
            if (title != null) {
              // Reached only after all five lookups succeed; a root that is not a
              // SessionContainerView throws ClassCastException.
              return new RowMessageBinding((SessionContainerView) rootView, body, imageOrb,
                  imageSender, time, title);
            }
          }
          else {
            id = R.id.time;
          }
        }
        else {
          id = R.id.image_sender;
        }
      }
      else {
        id = R.id.image_orb;
      }
    }
    else {
      id = R.id.body;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
