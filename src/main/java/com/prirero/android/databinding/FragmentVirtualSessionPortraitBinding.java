/*
 * Binds a layout whose SessionContainerView root must contain an interactive container and a
 * player view, the same two IDs the landscape binding requires. The inflate overloads inflate the
 * layout unattached and pass its root to bind. bind looks up the container and then the player,
 * and either constructs the binding or throws for the first one it cannot find.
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

public final class FragmentVirtualSessionPortraitBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final SessionContainerView interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  private FragmentVirtualSessionPortraitBinding(@NonNull SessionContainerView rootView,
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
  public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only triggers a manual addView after inflating; passing true with a null
    // parent fails at that call.
    View root = inflater.inflate(2131624152, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionPortraitBinding bind(@NonNull View rootView) {
    int id;
    // The ID is recorded before each lookup so the error path below can name whichever one
    // returned null first. If both are absent, interactive_container is the one reported.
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

      // Construction happens only after both lookups succeed, and the root is cast to
      // SessionContainerView here.
      return new FragmentVirtualSessionPortraitBinding((SessionContainerView) rootView,
          interactiveContainer, livePlayerView);
    }
    // getResourceName yields the package:type/entry form of the missing ID, which becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
