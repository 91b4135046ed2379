/*
 * Holds direct references to the four required child views of the fragment_feed_video_fullscreen
 * layout, whose root must be a FrameLayout. The inflate overloads create the layout and hand its
 * root to bind, which checks each child in a fixed order and either builds the immutable holder or
 * throws naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.MediaBrowserCompat$ItemReceiver;
import o.onScroll;

public final class FragmentFeedVideoFullscreenBinding {
  public final ProgressBar progressBar;

  /**
   * Typed as onScroll, so the child under pvFullScreen must be an instance of it or the cast in
   * bind throws.
   */
  public final onScroll pvFullScreen;

  public final ImageView volumeOff;

  public final ImageView volumeOn;

  private final FrameLayout rootView;

  private FragmentFeedVideoFullscreenBinding(FrameLayout rootView, ProgressBar progressBar,
      onScroll pvFullScreen, ImageView volumeOff, ImageView volumeOn) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.pvFullScreen = pvFullScreen;
    this.volumeOff = volumeOff;
    this.volumeOn = volumeOn;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedVideoFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only informs the root's layout parameters here; attaching is done by addView below,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feed_video_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedVideoFullscreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // id is overwritten before each lookup, so the message after a break names exactly the child
    // that was missing.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pvFullScreen;
      onScroll pvFullScreen = (onScroll) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(rootView, id);
      if (pvFullScreen == null) {
        break missingId;
      }

      id = R.id.volumeOff;
      ImageView volumeOff = (ImageView) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(rootView, id);
      if (volumeOff == null) {
        break missingId;
      }

      id = R.id.volumeOn;
      ImageView volumeOn = (ImageView) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(rootView, id);
      if (volumeOn == null) {
        break missingId;
      }

      // All four children were found; the root itself is cast to FrameLayout, which throws if the
      // layout root is another type.
      return new FragmentFeedVideoFullscreenBinding((FrameLayout) rootView, progressBar,
          pvFullScreen, volumeOff, volumeOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
