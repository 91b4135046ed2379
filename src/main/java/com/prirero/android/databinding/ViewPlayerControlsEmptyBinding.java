/*
 * Binds a layout that is only an empty session container view, with no children to look up.
 * inflate builds the layout and attaches it only when asked, then bind checks the root for null
 * and casts it. getRoot is the only way to reach the view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import o.SessionContainerView;

public final class ViewPlayerControlsEmptyBinding {
  @NonNull
  private final SessionContainerView rootView;

  private ViewPlayerControlsEmptyBinding(@NonNull SessionContainerView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131624431, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerControlsEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is another view type; no other check is made on the
    // layout.
    return new ViewPlayerControlsEmptyBinding((SessionContainerView) rootView);
  }
}
