/*
 * Binds the activity_video_call layout, whose only exposed view is the root itself, typed as a
 * SessionContainerView. inflate creates the layout and passes it to bind. bind does no child
 * lookups, so the only ways it can fail are a null root or a root of another type.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.sisii16.R;

import o.SessionContainerView;

/**
 * A view binding for the layout file <code>activity_video_call.xml</code>. Users should use the
 * static inflation method {@link #inflate(LayoutInflater)}, or one of its overloads, instead
 * of using the constructor directly.
 */
public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final SessionContainerView videoCallContainer;

  private ActivityVideoCallBinding(@NonNull SessionContainerView rootView, @NonNull
      SessionContainerView videoCallContainer) {
    this.rootView = rootView;
    this.videoCallContainer = videoCallContainer;
  }

  @Override
  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; a null root is rejected here with a
    // NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // videoCallContainer and the root are the same object, so this cast and the one below fail or
    // succeed together.
    SessionContainerView videoCallContainer = (SessionContainerView) rootView;

    return new ActivityVideoCallBinding((SessionContainerView) rootView, videoCallContainer);
  }
}
