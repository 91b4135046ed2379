/*
 * Wraps the row_video_call_pax layout, giving typed access to an image and two text views,
 * pax_name and pax_name_img. inflate inflates the layout, optionally adds it to parent, and binds
 * it. bind finds pax_img, pax_name and pax_name_img in turn and either builds the holder or throws
 * naming the first id it could not find.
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

public final class RowVideoCallPaxBinding {
  private final SessionContainerView rootView;

  public final ImageView paxImg;

  public final TextView paxName;

  public final TextView paxNameImg;

  /**
   * getRoot returns the same object as getRootLayout, widened to View for callers that need only
   * the base type.
   */
  public final View getRoot() {
    return getRootLayout();
  }

  private RowVideoCallPaxBinding(SessionContainerView rootView, ImageView paxImg, TextView paxName,
      TextView paxNameImg) {
    this.rootView = rootView;
    this.paxImg = paxImg;
    this.paxName = paxName;
    this.paxNameImg = paxNameImg;
  }

  public final SessionContainerView getRootLayout() {
    return rootView;
  }

  public static RowVideoCallPaxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowVideoCallPaxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_video_call_pax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowVideoCallPaxBinding bind(View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.pax_img;
      ImageView paxImg = (ImageView) ViewFinder.findViewById(rootView, id);
      if (paxImg == null) {
        break missingId;
      }

      id = R.id.pax_name;
      TextView paxName = (TextView) ViewFinder.findViewById(rootView, id);
      if (paxName == null) {
        break missingId;
      }

      id = R.id.pax_name_img;
      TextView paxNameImg = (TextView) ViewFinder.findViewById(rootView, id);
      if (paxNameImg == null) {
        break missingId;
      }

      return new RowVideoCallPaxBinding((SessionContainerView) rootView, paxImg, paxName, paxNameImg);
    }
    // The integer id is turned into its package:id/entry resource name. If pax_img is found but
    // pax_name is not, the message ends in the pax_name entry and pax_name_img is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
