/*
 * Holds typed references to the children of one inflated layout whose root is a
 * SessionContainerView: a barrier, a nested row binding, six floating action buttons, a button, an
 * interactions view and a RecyclerView. Instances come only from bind, which both inflate
 * overloads call once the layout is inflated. bind resolves every required child by ID and either
 * returns a fully populated binding or throws, so a caller never receives one with a child left
 * unset. All fields are final and set once in the private constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.sisii16.R;

import o.BarrierView;
import o.SessionContainerView;
import ui.UserInteractionsView;
import o.ViewFinder;

public final class FragmentVideoCallBinding {
  /**
   * The root stays private and is reached through getRoot or getRootContainer. bind casts the
   * incoming View to SessionContainerView only when building the result, so a root of another type
   * fails there with ClassCastException after all children were found.
   */
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final BarrierView bottomButtonsBarrier;

  /**
   * Stores a nested binding built from the container_pip child rather than the child view itself,
   * so callers reach the views inside that row through its own fields.
   */
  @NonNull
  public final RowVideoCallSingleBinding containerPip;

  @NonNull
  public final FloatingActionButton fabDisableCamera;

  @NonNull
  public final FloatingActionButton fabHangUp;

  @NonNull
  public final FloatingActionButton fabMute;

  @NonNull
  public final FloatingActionButton fabPaxList;

  @NonNull
  public final FloatingActionButton fabPip;

  @NonNull
  public final FloatingActionButton fabSwitchCamera;

  @NonNull
  public final Button openEmbed;

  @NonNull
  public final UserInteractionsView userInteractions;

  @NonNull
  public final RecyclerView videoCallRecyclerView;

  private FragmentVideoCallBinding(@NonNull SessionContainerView rootView,
      @NonNull BarrierView bottomButtonsBarrier, @NonNull RowVideoCallSingleBinding containerPip,
      @NonNull FloatingActionButton fabDisableCamera, @NonNull FloatingActionButton fabHangUp,
      @NonNull FloatingActionButton fabMute, @NonNull FloatingActionButton fabPaxList,
      @NonNull FloatingActionButton fabPip, @NonNull FloatingActionButton fabSwitchCamera,
      @NonNull Button openEmbed, @NonNull UserInteractionsView userInteractions,
      @NonNull RecyclerView videoCallRecyclerView) {
    this.rootView = rootView;
    this.bottomButtonsBarrier = bottomButtonsBarrier;
    this.containerPip = containerPip;
    this.fabDisableCamera = fabDisableCamera;
    this.fabHangUp = fabHangUp;
    this.fabMute = fabMute;
    this.fabPaxList = fabPaxList;
    this.fabPip = fabPip;
    this.fabSwitchCamera = fabSwitchCamera;
    this.openEmbed = openEmbed;
    this.userInteractions = userInteractions;
    this.videoCallRecyclerView = videoCallRecyclerView;
  }

  /**
   * Returns the same object as getRootContainer.
   */
  @NonNull
  public final SessionContainerView getRoot() {
    return getRootContainer();
  }

  @NonNull
  public final SessionContainerView getRootContainer() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree comes back unattached and the root's XML
    // layout params are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching. With attach set to true, inflate would return
    // the parent, and bind would then search and cast the wrong view. A non-null parent here only
    // supplies layout params for the root, and attaching happens separately below.
    View root = inflater.inflate(2131624148, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoCallBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path after it. id is reassigned
    // before each lookup, so after a break it holds the ID that came back null. Lookups run in the
    // order shown and stop at the first miss: if both fab_mute and fab_pip are absent, only
    // fab_mute is reported.
    missingId: {
      id = R.id.bottom_buttons_barrier;
      // Each cast assumes the view under this ID has the stated type. A view of another type
      // throws ClassCastException here rather than the missing-view error.
      BarrierView bottomButtonsBarrier = (BarrierView) ViewFinder.findViewById(rootView, R.id.bottom_buttons_barrier);
      if (bottomButtonsBarrier == null) {
        break missingId;
      }

      id = R.id.container_pip;
      View containerPip = ViewFinder.findViewById(rootView, R.id.container_pip);
      if (containerPip == null) {
        break missingId;
      }
      // The row binding is created before the remaining buttons are looked up, so it exists even
      // if a later lookup then fails and the whole bind throws.
      RowVideoCallSingleBinding binding_containerPip = RowVideoCallSingleBinding.bind(containerPip);

      id = R.id.fab_disable_camera;
      FloatingActionButton fabDisableCamera = (FloatingActionButton) ViewFinder.findViewById(rootView, R.id.fab_disable_camera);
      if (fabDisableCamera == null) {
        break missingId;
      }

      id = R.id.fab_hang_up;
      FloatingActionButton fabHangUp = (FloatingActionButton) ViewFinder.findViewById(rootView, R.id.fab_hang_up);
      if (fabHangUp == null) {
        break missingId;
      }

      id = R.id.fab_mute;
      FloatingActionButton fabMute = (FloatingActionButton) ViewFinder.findViewById(rootView, R.id.fab_mute);
      if (fabMute == null) {
        break missingId;
      }

      id = R.id.fab_pax_list;
      FloatingActionButton fabPaxList = (FloatingActionButton) ViewFinder.findViewById(rootView, R.id.fab_pax_list);
      if (fabPaxList == null) {
        break missingId;
      }

      id = R.id.fab_pip;
      FloatingActionButton fabPip = (FloatingActionButton) ViewFinder.findViewById(rootView, R.id.fab_pip);
      if (fabPip == null) {
        break missingId;
      }

      id = R.id.fab_switch_camera;
      FloatingActionButton fabSwitchCamera = (FloatingActionButton) ViewFinder.findViewById(rootView, R.id.fab_switch_camera);
      if (fabSwitchCamera == null) {
        break missingId;
      }

      id = R.id.open_embed;
      Button openEmbed = (Button) ViewFinder.findViewById(rootView, R.id.open_embed);
      if (openEmbed == null) {
        break missingId;
      }

      id = R.id.user_interactions;
      UserInteractionsView userInteractions = (UserInteractionsView) ViewFinder.findViewById(rootView, R.id.user_interactions);
      if (userInteractions == null) {
        break missingId;
      }

      id = R.id.video_call_recycler_view;
      RecyclerView videoCallRecyclerView = (RecyclerView) ViewFinder.findViewById(rootView, R.id.video_call_recycler_view);
      if (videoCallRecyclerView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new FragmentVideoCallBinding((SessionContainerView) rootView, bottomButtonsBarrier,
          binding_containerPip, fabDisableCamera, fabHangUp, fabMute, fabPaxList, fabPip,
          fabSwitchCamera, openEmbed, userInteractions, videoCallRecyclerView);
    }
    // getResourceName turns the saved int ID into its full package:type/entry name, so a missing
    // hang-up button is reported as a name ending in id/fab_hang_up rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
