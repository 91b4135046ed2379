/*
 * Wraps the root of an elevated feed-topic layout; no child views are bound, so the binding
 * carries only that root. inflate builds the tree, and bind rejects null and casts the root to
 * ElevatedRootView before wrapping it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.ElevatedRootView;

public final class BlockFeedTopicElevatedBinding {
  @NonNull
  private final ElevatedRootView rootView;

  private BlockFeedTopicElevatedBinding(@NonNull ElevatedRootView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final ElevatedRootView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching, if asked for, happens on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(2131623984, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFeedTopicElevatedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlockFeedTopicElevatedBinding((ElevatedRootView) rootView);
  }
}
