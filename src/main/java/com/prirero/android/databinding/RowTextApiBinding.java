/*
 * Wraps the row_text_api layout, exposing its body, subtitle and title text views and its
 * image_place image through typed fields. inflate inflates the layout without attaching it, adds
 * the root to the parent only when asked, then passes it to bind, which checks body, image_place,
 * subtitle and title in that order. The first lookup that returns null stops the labeled block and
 * becomes a NullPointerException naming that id, so a binding only exists with all four children
 * present.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class RowTextApiBinding {
  private final SessionContainerView rootView;

  public final TextView body;

  public final ImageView imagePlace;

  public final TextView subtitle;

  public final TextView title;

  public final View getRoot() {
    return getRootLayout();
  }

  private RowTextApiBinding(SessionContainerView rootView, TextView body, ImageView imagePlace,
      TextView subtitle, TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.imagePlace = imagePlace;
    this.subtitle = subtitle;
    this.title = title;
  }

  public final SessionContainerView getRootLayout() {
    return rootView;
  }

  public static RowTextApiBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowTextApiBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root from the parent. When attachToParent is true, parent must not be null or the addView
    // call below fails.
    View root = inflater.inflate(R.layout.row_text_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowTextApiBinding bind(View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = (TextView) ViewFinder.findViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_place;
      ImageView imagePlace = (ImageView) ViewFinder.findViewById(rootView, id);
      if (imagePlace == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewFinder.findViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowTextApiBinding((SessionContainerView) rootView, body, imagePlace, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
