/*
 * Gives typed access to the activity_prirero layout: the RootLayout root, a fragment container for
 * bottom navigation, a CoordinatorLayout, a SessionContainerView and a nested WatermarkBinding.
 * inflate creates the views and defers to bind. bind casts the root, looks up the four required
 * children in a fixed order and stops at the first one that is absent. The watermark child is
 * wrapped in its own binding class, so this binding holds a second binding instance rather than a
 * raw view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.prirero.sisii16.R;

import o.ViewFinder;
import o.SessionContainerView;
import o.RootLayout;

/**
 * A view binding for the layout file <code>activity_prirero.xml</code>. Users should use the
 * static inflation method {@link #inflate(LayoutInflater)}, or one of its overloads, instead
 * of using the constructor directly.
 */
public final class ActivityPrireroBinding implements ViewBinding {
  @NonNull
  private final RootLayout rootView;

  @NonNull
  public final RootLayout activityContainer;

  @NonNull
  public final FragmentContainerView flBottomNavigation;

  @NonNull
  public final CoordinatorLayout inAppNotificationCoordinatorLayout;

  @NonNull
  public final SessionContainerView mainConstraintLayout;

  @NonNull
  public final WatermarkBinding watermark;

  private ActivityPrireroBinding(@NonNull RootLayout rootView,
      @NonNull RootLayout activityContainer,
      @NonNull FragmentContainerView flBottomNavigation,
      @NonNull CoordinatorLayout inAppNotificationCoordinatorLayout,
      @NonNull SessionContainerView mainConstraintLayout, @NonNull WatermarkBinding watermark) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.flBottomNavigation = flBottomNavigation;
    this.inAppNotificationCoordinatorLayout = inAppNotificationCoordinatorLayout;
    this.mainConstraintLayout = mainConstraintLayout;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public RootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrireroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater uses parent only for layout params, and the
    // explicit addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_prirero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrireroBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as activityContainer, and this cast runs before any lookup, so a root of
      // another type fails with a ClassCastException before any missing-id check.
      RootLayout activityContainer = (RootLayout) rootView;

      id = R.id.flBottomNavigation;
      FragmentContainerView flBottomNavigation = ViewFinder.findViewById(rootView, R.id.flBottomNavigation);
      if (flBottomNavigation == null) {
        break missingId;
      }

      id = R.id.inAppNotificationCoordinatorLayout;
      CoordinatorLayout inAppNotificationCoordinatorLayout = ViewFinder.findViewById(rootView, R.id.inAppNotificationCoordinatorLayout);
      if (inAppNotificationCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.main_constraint_layout;
      SessionContainerView mainConstraintLayout = ViewFinder.findViewById(rootView, R.id.main_constraint_layout);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.watermark;
      // Fetched as a plain View and only then converted by WatermarkBinding.bind, so a null here
      // is reported with this layout's watermark id instead of being passed on to the nested bind.
      View watermark = ViewFinder.findViewById(rootView, R.id.watermark);
      if (watermark == null) {
        break missingId;
      }
      WatermarkBinding binding_watermark = WatermarkBinding.bind(watermark);

      return new ActivityPrireroBinding((RootLayout) rootView, activityContainer,
          flBottomNavigation, inAppNotificationCoordinatorLayout, mainConstraintLayout,
          binding_watermark);
    }
    // id still holds the last value set before the break; for example, if the coordinator is
    // missing, it is R.id.inAppNotificationCoordinatorLayout, because the bottom navigation check
    // before it already passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
