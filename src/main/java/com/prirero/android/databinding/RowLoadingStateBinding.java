package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

/**
 * Binding whose root is a SessionContainerView holding one required progressBar.
 */
public final class RowLoadingStateBinding {
  private final SessionContainerView rootView;

  public final ProgressBar progressBar;

  private RowLoadingStateBinding(SessionContainerView rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  public SessionContainerView getRoot() {
    return rootView;
  }

  /**
   * Inflates the views in row_loading_state.xml into a new RowLoadingStateBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate the views.
   * @return A new RowLoadingStateBinding containing the views that were inflated.
   */
  public static RowLoadingStateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views in row_loading_state.xml into a new RowLoadingStateBinding object.
   * @param inflater The LayoutInflater object that can be used to inflate the views.
   * @param attachToParent If true, the views will be automatically added to the parent.
   * @return A new RowLoadingStateBinding containing the views that were inflated.
   */
  public static RowLoadingStateBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(2131624375, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds each of the views in the layout to fields in a newly created RowLoadingStateBinding
   * object.
   * @param rootView The root view of the inflated layout.
   * @return A new RowLoadingStateBinding containing the views in the layout.
   */
  public static RowLoadingStateBinding bind(View rootView) {
    int id;

    // With a single required child, a null progressBar goes straight to the exception, with id
    // still set to R.id.progressBar.
    id = R.id.progressBar;
    ProgressBar progressBar = ViewFinder.findChildView(rootView, id);
    if (progressBar != null) {
      // Throws ClassCastException if the root is not a SessionContainerView.
      return new RowLoadingStateBinding((SessionContainerView) rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
