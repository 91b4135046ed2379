/*
 * Binds the activity_virtual_session layout, exposing its SessionContainerView root both through
 * getRoot and as virtualSessionContainer. The inflate overloads create the view tree and forward
 * it to bind. bind looks up no children and only validates the root, so this binding never reports
 * a missing child id.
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
 * A view binding for the layout file <code>activity_virtual_session.xml</code>. Users should use the
 * static inflation method {@link #inflate(LayoutInflater)}, or one of its overloads, instead
 * of using the constructor directly.
 */
public final class ActivityVirtualSessionBinding implements ViewBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final SessionContainerView virtualSessionContainer;

  private ActivityVirtualSessionBinding(@NonNull SessionContainerView rootView, @NonNull
      SessionContainerView virtualSessionContainer) {
    this.rootView = rootView;
    this.virtualSessionContainer = virtualSessionContainer;
  }

  @Override
  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only to build layout params; attaching is done by the addView
    // call below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_virtual_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualSessionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout's root is not a SessionContainerView, and
    // the same object is then stored in both fields.
    SessionContainerView virtualSessionContainer = (SessionContainerView) rootView;

    return new ActivityVirtualSessionBinding((SessionContainerView) rootView,
        virtualSessionContainer);
  }
}
