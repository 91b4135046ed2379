/*
 * Wraps a container layout whose root is an ElevatedCardView and has no named children. bind
 * checks only that the root is non-null and of that type. Both inflate overloads end there.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o.ElevatedCardView;

public final class BlockElevatingContainerBinding {
  private final ElevatedCardView rootView;

  private BlockElevatingContainerBinding(ElevatedCardView rootView) {
    this.rootView = rootView;
  }

  public final ElevatedCardView getRootView() {
    return rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public static BlockElevatingContainerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockElevatingContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623978, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to resolve, the only failures are a null root, which gets an explicit
   * NullPointerException, and a root of another type, which fails the cast.
   */
  public static BlockElevatingContainerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockElevatingContainerBinding((ElevatedCardView) rootView);
  }
}
