/*
 * Binds the smallest of these layouts: a SessionContainerView root with a single required player
 * view. bind performs one lookup and returns the binding or throws naming live_player_view, and
 * the inflate overloads feed it a freshly inflated root.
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

public final class FragmentVirtualSessionPipBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final LivePlayerView livePlayerView;

  private FragmentVirtualSessionPipBinding(@NonNull SessionContainerView rootView,
      @NonNull LivePlayerView livePlayerView) {
    this.rootView = rootView;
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
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal layout id is inflated without attaching, so bind receives this layout's root,
    // not the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(2131624151, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionPipBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the only ID the error path can ever report is live_player_view.
    missingId: {
      id = R.id.live_player_view;
      LivePlayerView livePlayerView = (LivePlayerView) ViewFinder.findViewById(rootView, R.id.live_player_view);
      if (livePlayerView == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a SessionContainerView; any other root type
      // throws ClassCastException.
      return new FragmentVirtualSessionPipBinding((SessionContainerView) rootView, livePlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
