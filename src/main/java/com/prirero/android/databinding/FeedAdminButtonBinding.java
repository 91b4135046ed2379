/*
 * Wraps the feed_admin_button layout, a LinearLayout holding an image and a text label, in a
 * binding with typed fields. inflate builds the tree and calls bind. bind resolves the image and
 * then the label, and throws NullPointerException naming the first id not found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class FeedAdminButtonBinding {
  /**
   * bind casts the received view to LinearLayout, so it must be this layout's root or
   * ClassCastException follows.
   */
  private final LinearLayout rootView;

  public final ImageView feedModeratorActionImage;

  public final TextView feedModeratorActionLabel;

  private FeedAdminButtonBinding(LinearLayout rootView,
      ImageView feedModeratorActionImage, TextView feedModeratorActionLabel) {
    this.rootView = rootView;
    this.feedModeratorActionImage = feedModeratorActionImage;
    this.feedModeratorActionLabel = feedModeratorActionLabel;
  }

  public final LinearLayout getRoot() {
    return rootView;
  }

  public static FeedAdminButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FeedAdminButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. Attaching happens below, so bind
    // receives the inflated root even when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_admin_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedAdminButtonBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out to the error below.
    ImageView feedModeratorActionImage;
    TextView feedModeratorActionLabel;
    int id;
    // If both views are absent, the lookups stop at the image, so id holds
    // feedModeratorActionImage and the label is never looked up.
    missingId: {
      id = R.id.feedModeratorActionImage;
      feedModeratorActionImage = ViewFinder.findViewById(rootView, id);
      if (feedModeratorActionImage == null) {
        break missingId;
      }

      id = R.id.feedModeratorActionLabel;
      feedModeratorActionLabel = ViewFinder.findViewById(rootView, id);
      if (feedModeratorActionLabel == null) {
        break missingId;
      }

      return new FeedAdminButtonBinding((LinearLayout) rootView, feedModeratorActionImage,
          feedModeratorActionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
