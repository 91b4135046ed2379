/*
 * Wraps the row_sync layout so callers can reach its divider, image and title views through typed
 * fields instead of repeated lookups. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required child in
 * a fixed order and either returns a fully populated binding or throws naming the first missing
 * id. Instances come only from bind, so every field is non-null once one exists.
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

public final class RowSyncBinding {
  private final SessionContainerView rootView;

  public final View horizontalDivider;

  public final ImageView image;

  public final SessionContainerView relativeLayout;

  public final TextView title;

  public final View getRoot() {
    return getRootLayout();
  }

  private RowSyncBinding(SessionContainerView rootView, View horizontalDivider, ImageView image,
      SessionContainerView relativeLayout, TextView title) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.image = image;
    this.relativeLayout = relativeLayout;
    this.title = title;
  }

  public final SessionContainerView getRootLayout() {
    return rootView;
  }

  public static RowSyncBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RowSyncBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowSyncBinding bind(View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.horizontalDivider;
      View horizontalDivider = ViewFinder.findViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewFinder.findViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root itself doubles as relativeLayout, so this field and rootView point to the same
      // object. The cast runs before the title lookup, so a root of another type fails with
      // ClassCastException even when title is missing.
      SessionContainerView relativeLayout = (SessionContainerView) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowSyncBinding((SessionContainerView) rootView, horizontalDivider, image,
          relativeLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
