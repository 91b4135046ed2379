/*
 * Wraps a dialog layout holding a close floating action button, a RecyclerView list and a title,
 * all under a SessionContainerView root. Callers inflate it through inflate, which hands the new
 * root to bind, or call bind on a root they inflated themselves. bind either finds all three
 * children or throws, so every returned binding has all of its fields set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.sisii16.R;

import o.SessionContainerView;
import androidx.viewbinding.ViewBindings;

public final class DialogVideoCallPaxListBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final FloatingActionButton close;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  /**
   * Private; bind calls it only once the close, list and title lookups have all returned views.
   */
  private DialogVideoCallPaxListBinding(@NonNull SessionContainerView rootView,
      @NonNull FloatingActionButton close, @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.list = list;
    this.title = title;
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
  public static DialogVideoCallPaxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallPaxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching by hand lets the inflater size the root for that container. A
    // true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131624045, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallPaxListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Lookups run as close, list, then title, and each miss jumps past the return with id still
    // set. If both list and title are absent, only list is named in the error.
    missingId: {
      id = R.id.close;
      FloatingActionButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a SessionContainerView; any other type fails here with
      // ClassCastException, after all three lookups have passed.
      return new DialogVideoCallPaxListBinding((SessionContainerView) rootView, close, list, title);
    }
    // The message carries the resource's full package:id/name, so a missing title ends in
    // ":id/title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
