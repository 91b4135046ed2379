/*
 * Wraps a layout whose root is an ElevatedCardView and exposes no children. bind only checks and
 * casts the root, and both inflate overloads end in bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o.ElevatedCardView;

public final class BlockAttachmentElevatedBinding {
  private final ElevatedCardView rootView;

  private BlockAttachmentElevatedBinding(ElevatedCardView rootView) {
    this.rootView = rootView;
  }

  public final ElevatedCardView getRootView() {
    return rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public static BlockAttachmentElevatedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockAttachmentElevatedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623974, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to find, the only check is on the root itself. A non-null root of another
   * type still fails the cast with ClassCastException.
   */
  public static BlockAttachmentElevatedBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockAttachmentElevatedBinding((ElevatedCardView) rootView);
  }
}
