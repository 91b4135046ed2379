/*
 * Builds a typed view holder for a filter panel whose SessionContainerView root also serves as the
 * filters container and holds an ExpandableListView and a ProgressBar. inflate creates the view
 * tree and passes its root to bind, which looks up the two children and throws, naming the ID, if
 * either is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentRemoteFilterBinding {
  @NonNull
  private final SessionContainerView rootView;

  /**
   * Refers to the same object as rootView, set from the one cast in bind.
   */
  @NonNull
  public final SessionContainerView filtersCL;

  @NonNull
  public final ExpandableListView filtersList;

  @NonNull
  public final ProgressBar loadingProgressBar;

  private FragmentRemoteFilterBinding(@NonNull SessionContainerView rootView,
      @NonNull SessionContainerView filtersCL, @NonNull ExpandableListView filtersList,
      @NonNull ProgressBar loadingProgressBar) {
    this.rootView = rootView;
    this.filtersCL = filtersCL;
    this.filtersList = filtersList;
    this.loadingProgressBar = loadingProgressBar;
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
  public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the new root is returned rather than the parent; attaching to parent
    // happens explicitly below when asked.
    View root = inflater.inflate(2131624132, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteFilterBinding bind(@NonNull View rootView) {
    int id;
    // The root is cast before any lookup, so a root of the wrong type fails with
    // ClassCastException before id is ever set.
    missingId: {
      // The root view itself is the filters container.
      SessionContainerView filtersCL = (SessionContainerView) rootView;

      // id is set before each lookup so that a break leaves it naming the child that was missing.
      id = R.id.filters_list;
      ExpandableListView filtersList = ViewFinder.findChildViewById(rootView, id);
      if (filtersList == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewFinder.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Passes the root twice, once as the root view and once as filtersCL.
      return new FragmentRemoteFilterBinding((SessionContainerView) rootView, filtersCL, filtersList,
          loadingProgressBar);
    }
    // Runs only after a break, turning the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
