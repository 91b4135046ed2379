/*
 * Holds typed references to the fragment_media_nav layout, whose root is a SessionContainerView
 * with four required children: an ImageView, a ProgressBar, a TextView and a PlayerView. inflate
 * creates the layout and hands it to bind. bind looks each child up by id in that order and throws
 * a NullPointerException with the resource name of the first one missing. A successful bind
 * returns an object whose fields are never null and never reassigned.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import common.PlayerView;
import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentMediaNavBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView mediaTitle;

  @NonNull
  public final PlayerView playerView;

  private FragmentMediaNavBinding(@NonNull SessionContainerView rootView,
      @NonNull ImageView iconPlay, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView mediaTitle, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.iconPlay = iconPlay;
    this.loadingProgressBar = loadingProgressBar;
    this.mediaTitle = mediaTitle;
    this.playerView = playerView;
  }

  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentMediaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_media_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to SessionContainerView happens only after all four lookups pass, so a missing child
   * is reported before a wrong root type.
   */
  @NonNull
  public static FragmentMediaNavBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view, with its id in id.
    int id;
    missingId: {
      id = R.id.icon_play;
      ImageView iconPlay = ViewFinder.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewFinder.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.media_title;
      TextView mediaTitle = ViewFinder.findChildViewById(rootView, id);
      if (mediaTitle == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewFinder.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new FragmentMediaNavBinding((SessionContainerView) rootView, iconPlay,
          loadingProgressBar, mediaTitle, playerView);
    }
    // For example, if media_title is absent, the message ends in id/media_title and player_view is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
