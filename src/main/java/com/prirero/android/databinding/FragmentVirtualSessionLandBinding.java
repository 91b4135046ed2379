/*
 * Binds a small layout whose SessionContainerView root holds just two required children: an
 * interactive container and a player view. inflate inflates the layout and passes the root to
 * bind, which finds both children and returns the binding or throws for the first one absent.
 * These IDs are also used by the full virtual-session and portrait bindings, so code can reach the
 * player and container through whichever binding matches the inflated layout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import ui.LivePlayerView;
import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentVirtualSessionLandBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final SessionContainerView interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  private FragmentVirtualSessionLandBinding(@NonNull SessionContainerView rootView,
      @NonNull SessionContainerView interactiveContainer,
      @NonNull LivePlayerView livePlayerView) {
    this.rootView = rootView;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
  }

  @NonNull
  public final View getRoot() {
    return getRootContainer();
  }

  @NonNull
  public final SessionContainerView getRootContainer() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the result is the layout's own root; when attachToParent is
    // set, the root is added to the parent afterwards.
    View root = inflater.inflate(2131624150, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionLandBinding bind(@NonNull View rootView) {
    int id;
    // The container is looked up first, so if both children are missing, the error names
    // interactive_container.
    missingId: {
      id = R.id.interactive_container;
      SessionContainerView interactiveContainer = (SessionContainerView) ViewFinder.findViewById(rootView, R.id.interactive_container);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = (LivePlayerView) ViewFinder.findViewById(rootView, R.id.live_player_view);
      if (livePlayerView == null) {
        break missingId;
      }

      // The root cast happens only after both children were found. A root that is not a
      // SessionContainerView throws ClassCastException here.
      return new FragmentVirtualSessionLandBinding((SessionContainerView) rootView,
          interactiveContainer, livePlayerView);
    }
    // Converts the remembered ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
