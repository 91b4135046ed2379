/*
 * Binds an empty-state block rooted at a SessionContainerView, holding an image and a text view.
 * The inflate overloads build the tree and hand it to bind. bind resolves emptyStateImage and then
 * emptyStateText, and returns a binding only when both exist.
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

public final class BlockEmptyStateBinding {
  private final SessionContainerView rootView;

  public final ImageView emptyStateImage;

  public final TextView emptyStateText;

  private BlockEmptyStateBinding(SessionContainerView rootView,
      ImageView emptyStateImage, TextView emptyStateText) {
    this.rootView = rootView;
    this.emptyStateImage = emptyStateImage;
    this.emptyStateText = emptyStateText;
  }

  public final SessionContainerView getRootView() {
    return rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public static BlockEmptyStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent without attaching keeps its layout parameters. The addView call
   * is then the only attach, so a true flag needs a non-null parent.
   */
  public static BlockEmptyStateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623979, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockEmptyStateBinding bind(View rootView) {
    int id;
    // id always names the child being looked up. Breaking out on a null result leaves id pointing
    // at that child. For example, a missing text view reports R.id.emptyStateText.
    missingId: {
      id = R.id.emptyStateImage;
      ImageView emptyStateImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (emptyStateImage == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      return new BlockEmptyStateBinding((SessionContainerView) rootView, emptyStateImage,
          emptyStateText);
    }
    // getResourceName turns the numeric id into its full resource name for the message. An id
    // unknown to the root's resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
