package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.ViewFinder;

/**
 * Binding for a RelativeLayout row with seven required children: body, image_arrow, image_orb,
 * mail_text, subtitle, time and title.
 */
public final class RowMailMessageBinding {
  private final RelativeLayout rootView;

  public final TextView body;

  public final ImageView imageArrow;

  public final ImageView imageOrb;

  public final LinearLayout mailText;

  public final TextView subtitle;

  public final TextView time;

  public final TextView title;

  private RowMailMessageBinding(RelativeLayout rootView, TextView body, ImageView imageArrow,
      ImageView imageOrb, LinearLayout mailText, TextView subtitle, TextView time, TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imageArrow = imageArrow;
    this.imageOrb = imageOrb;
    this.mailText = mailText;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in row_mail_message.xml into a new RowMailMessageBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @return A new RowMailMessageBinding containing the views that were inflated.
   */
  public static RowMailMessageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in row_mail_message.xml into a new RowMailMessageBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate
   * the views.
   * @param attachToParent If true, the views will be automatically added to the
   * parent.
   * @return A new RowMailMessageBinding containing the views that were inflated.
   */
  public static RowMailMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(2131624376, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds each of the views in the layout to fields in a newly created RowMailMessageBinding
   * object.
   * @param rootView The root view of the inflated layout.
   * @return A new RowMailMessageBinding containing the views in the layout.
   */
  public static RowMailMessageBinding bind(View rootView) {
    // Lookups follow the order above and stop at the first null. id always holds the id being
    // checked, so the message names only the first missing view. For example, a row lacking both
    // time and title reports time.
    int id;

    id = R.id.body;
    TextView body = ViewFinder.findChildView(rootView, id);
    if (body != null) {
      id = R.id.image_arrow;
      ImageView imageArrow = ViewFinder.findChildView(rootView, id);
      if (imageArrow != null) {
        id = R.id.image_orb;
        ImageView imageOrb = ViewFinder.findChildView(rootView, id);
        if (imageOrb != null) {
          id = R.id.mail_text;
          LinearLayout mailText = ViewFinder.findChildView(rootView, id);
          if (mailText != null) {
            id = R.id.subtitle;
            TextView subtitle = ViewFinder.findChildView(rootView, id);
            if (subtitle != null) {
              id = R.id.time;
              TextView time = ViewFinder.findChildView(rootView, id);
              if (time != null) {
                id = R.id.title;
                TextView title = ViewFinder.findChildView(rootView, id);
                if (title != null) {
                  // Reached only when all seven children exist; a root that is not a
                  // RelativeLayout throws ClassCastException.
                  return new RowMailMessageBinding((RelativeLayout) rootView, body, imageArrow,
                      imageOrb, mailText, subtitle, time, title);
                }
              }
              else {
                id = R.id.time;
              }
            }
            else {
              id = R.id.subtitle;
            }
          }
          else {
            id = R.id.mail_text;
          }
        }
        else {
          id = R.id.image_orb;
        }
      }
      else {
        id = R.id.image_arrow;
      }
    }
    else {
      id = R.id.body;
    }
    // The missing view is reported as a NullPointerException carrying its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
