/*
 * Builds a typed view holder for a player screen whose SessionContainerView root holds a mute
 * button, a PlayerView and a Toolbar. inflate creates the view tree and hands its root to bind,
 * which looks up each child by ID and either returns a fully populated binding or throws on the
 * first child it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.prirero.sisii16.R;

import common.PlayerView;
import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentPlayerBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final Button buttonMutePlayer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentPlayerBinding(@NonNull SessionContainerView rootView,
      @NonNull Button buttonMutePlayer, @NonNull PlayerView playerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonMutePlayer = buttonMutePlayer;
    this.playerView = playerView;
    this.toolbar = toolbar;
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
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the new root, not the parent; with
    // attachToParent true it is then added to parent explicitly.
    View root = inflater.inflate(2131624129, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the ID that failed, which the
    // exception below reports.
    missingId: {
      id = R.id.button_mute_player;
      Button buttonMutePlayer = ViewFinder.findChildViewById(rootView, id);
      if (buttonMutePlayer == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewFinder.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a SessionContainerView; any other root type throws
      // ClassCastException here.
      return new FragmentPlayerBinding((SessionContainerView) rootView, buttonMutePlayer,
          playerView, toolbar);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
