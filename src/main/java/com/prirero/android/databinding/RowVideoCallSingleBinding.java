/*
 * Wraps the row_video_call_single layout, exposing an active frame, name and short-name text views
 * and a VideoContainerView. inflate inflates the layout without attaching, adds the root to parent
 * when attachToParent is true, and passes it to bind. bind fetches active, name, short_name and
 * video_container in that order, stopping at the first null and throwing a NullPointerException
 * that names it, so a returned binding always has all four children.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.VideoContainerView;
import o.ViewFinder;

public final class RowVideoCallSingleBinding {
  private final SessionContainerView rootView;

  public final FrameLayout active;

  public final TextView name;

  public final TextView shortName;

  public final VideoContainerView videoContainer;

  public final View getRoot() {
    return getRootLayout();
  }

  private RowVideoCallSingleBinding(SessionContainerView rootView, FrameLayout active,
      TextView name, TextView shortName, VideoContainerView videoContainer) {
    this.rootView = rootView;
    this.active = active;
    this.name = name;
    this.shortName = shortName;
    this.videoContainer = videoContainer;
  }

  public final SessionContainerView getRootLayout() {
    return rootView;
  }

  public static RowVideoCallSingleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and calling addView afterwards still yields the layout's own
   * root. Passing true to the inflater would return parent instead, which bind could not use as
   * the row root.
   */
  public static RowVideoCallSingleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_video_call_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowVideoCallSingleBinding bind(View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    missingId: {
      id = R.id.active;
      FrameLayout active = (FrameLayout) ViewFinder.findViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewFinder.findViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.short_name;
      TextView shortName = (TextView) ViewFinder.findViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = R.id.video_container;
      VideoContainerView videoContainer = (VideoContainerView) ViewFinder.findViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root of another type throws ClassCastException once
      // all four lookups have passed.
      return new RowVideoCallSingleBinding((SessionContainerView) rootView, active, name, shortName,
          videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
