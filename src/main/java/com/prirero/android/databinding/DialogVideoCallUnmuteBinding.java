/*
 * Wraps the video-call unmute dialog layout in typed references to cancel and unmute buttons, a
 * title and a subtitle under a SessionContainerView root. inflate builds the view tree and passes
 * it to bind, and bind may also be called on a root built elsewhere. bind finds all four children
 * or throws, and the fields are final, so a binding always points at one complete set of views.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoCallUnmuteBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button unmute;

  /**
   * Only bind calls this, and only once each of the four lookups has found its view.
   */
  private DialogVideoCallUnmuteBinding(@NonNull SessionContainerView rootView,
      @NonNull Button cancel, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull Button unmute) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.subtitle = subtitle;
    this.title = title;
    this.unmute = unmute;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final SessionContainerView getRootView() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root even though the inflater does not attach it;
    // with attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(2131624046, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallUnmuteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Order is cancel, subtitle, title, unmute; id keeps the value of the lookup that failed, so
    // the error names the first missing view and no later ones.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unmute;
      Button unmute = ViewBindings.findChildViewById(rootView, id);
      if (unmute == null) {
        break missingId;
      }

      // Runs only when all four views were found; a root of any type other than
      // SessionContainerView throws ClassCastException here.
      return new DialogVideoCallUnmuteBinding((SessionContainerView) rootView, cancel, subtitle,
          title, unmute);
    }
    // For a missing unmute button, getResourceName returns the package:id/unmute form, which is
    // appended to the message of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
