/*
 * Binds the elevated card variant: an ElevatedCardView root with a LinearLayout content area and a
 * placeholder ImageView. It has the same fields and checks as the plain card binding but inflates
 * a different layout constant. The inflate overloads create the tree and pass it to bind. bind
 * fails when either child is absent and otherwise stores the root both privately and in
 * rootCardView.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirero.sisii16.R;

import o.ElevatedCardView;
import o.ViewFinder;

public final class BlockCardElevatedBinding {
  private final ElevatedCardView rootView;

  public final LinearLayout blockCardLayout;

  public final ImageView cardBlockPlaceholder;

  /**
   * Same instance as rootView. bind fills both from one cast of the root.
   */
  public final ElevatedCardView rootCardView;

  private BlockCardElevatedBinding(ElevatedCardView rootView,
      LinearLayout blockCardLayout, ImageView cardBlockPlaceholder,
      ElevatedCardView rootCardView) {
    this.rootView = rootView;
    this.blockCardLayout = blockCardLayout;
    this.cardBlockPlaceholder = cardBlockPlaceholder;
    this.rootCardView = rootCardView;
  }

  public final ElevatedCardView getRootView() {
    return rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public static BlockCardElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation. The later addView is the sole
   * attach step and throws if the parent is null while the flag is true.
   */
  public static BlockCardElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623977, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockCardElevatedBinding bind(View rootView) {
    int id;
    // blockCardLayout is looked up before cardBlockPlaceholder. If both are missing, the message
    // names blockCardLayout, because the first break ends the block.
    missingId: {
      id = R.id.blockCardLayout;
      LinearLayout blockCardLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (blockCardLayout == null) {
        break missingId;
      }

      id = R.id.cardBlockPlaceholder;
      ImageView cardBlockPlaceholder = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (cardBlockPlaceholder == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, so a root of the wrong type surfaces as
      // ClassCastException rather than a missing-view error.
      ElevatedCardView rootCardView = (ElevatedCardView) rootView;

      return new BlockCardElevatedBinding((ElevatedCardView) rootView, blockCardLayout,
          cardBlockPlaceholder, rootCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
