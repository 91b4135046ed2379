/*
 * Binds the fragment_bottom_nav layout to typed fields: the SessionContainerView root, a
 * BottomNavBar and a CoordinatorLayout with ID snackbarContainer. Inflation leaves the layout
 * detached unless the caller asks for it to be attached. bind checks both children before it calls
 * the private constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.prirero.sisii16.R;

import o.BottomNavBar;
import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentBottomNavBinding {
  /**
   * Same object as bottomLayoutContainer; bind casts the root once and stores it in both fields.
   */
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final SessionContainerView bottomLayoutContainer;

  @NonNull
  public final BottomNavBar bottomNavigation;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  private FragmentBottomNavBinding(@NonNull SessionContainerView rootView,
      @NonNull SessionContainerView bottomLayoutContainer,
      @NonNull BottomNavBar bottomNavigation,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.bottomLayoutContainer = bottomLayoutContainer;
    this.bottomNavigation = bottomNavigation;
    this.snackbarContainer = snackbarContainer;
  }

  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, since an attaching inflate would return the parent
    // and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_bottom_nav, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomNavBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    SessionContainerView bottomLayoutContainer = (SessionContainerView) rootView;

    // The root cast above runs before any lookup, so a root that is not a SessionContainerView
    // fails with ClassCastException before a child is searched for.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavBar bottomNavigation = ViewFinder.findChildView(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      CoordinatorLayout snackbarContainer = ViewFinder.findChildView(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      return new FragmentBottomNavBinding((SessionContainerView) rootView, bottomLayoutContainer,
          bottomNavigation, snackbarContainer);
    }
    // id is the ID of the first lookup that returned null, for instance R.id.snackbarContainer
    // when bottom_navigation was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
