/*
 * Binds a card block whose root is an ElevatedCardView holding a LinearLayout content area and a
 * placeholder ImageView. The inflate overloads create the tree and pass it to bind. bind requires
 * both children before building the binding. The root is exposed twice: through getRootView and
 * through the public rootCardView field.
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

public final class BlockCardBinding {
  private final ElevatedCardView rootView;

  public final LinearLayout blockCardLayout;

  public final ImageView cardBlockPlaceholder;

  /**
   * Always the same object as rootView, because bind passes the cast root for both arguments.
   */
  public final ElevatedCardView rootCardView;

  private BlockCardBinding(ElevatedCardView rootView,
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

  public static BlockCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the tree itself, so the parent's layout parameters still apply.
   * Attaching is left to addView below, which needs a non-null parent when the flag is true.
   */
  public static BlockCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623976, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockCardBinding bind(View rootView) {
    int id;
    // id tracks each lookup so the failure path can name the first missing child. For example, a
    // null cardBlockPlaceholder yields a message with that resource's name.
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

      // The root needs no lookup, only a cast, so it can never be reported as missing. A root of
      // another type throws ClassCastException here instead.
      ElevatedCardView rootCardView = (ElevatedCardView) rootView;

      return new BlockCardBinding((ElevatedCardView) rootView, blockCardLayout,
          cardBlockPlaceholder, rootCardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
