/*
 * Holds direct references to the child views of the fragment_feed_camera layout. Either inflate
 * overload creates the layout and passes its root to bind, which resolves each required child by
 * id and fills the immutable fields through the private constructor. A child that can't be found
 * stops binding with an exception naming its id, so every view field of a returned instance is
 * non-null. The countdown area is exposed as its own nested binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.prirero.sisii16.R;

import o.MediaBrowserCompat$ItemReceiver;

public final class FragmentFeedCameraBinding {
  public final ImageView btnAcceptPreview;

  public final ImageView btnCapture;

  public final ImageView btnRejectPreview;

  public final ImageView btnSwitchCameras;

  public final ImageView imagePreview;

  /**
   * Nested binding built from the countdown child view, so its children are reached through this
   * field rather than by id.
   */
  public final RecordingCountdownBinding llRecordingCountdown;

  public final PreviewView previewView;

  public final ProgressBar progressBar;

  public final TextView tvCaptureLabel;

  private final RelativeLayout rootView;

  private FragmentFeedCameraBinding(RelativeLayout rootView, ImageView btnAcceptPreview,
      ImageView btnCapture, ImageView btnRejectPreview, ImageView btnSwitchCameras,
      ImageView imagePreview, RecordingCountdownBinding llRecordingCountdown,
      PreviewView previewView, ProgressBar progressBar, TextView tvCaptureLabel) {
    this.rootView = rootView;
    this.btnAcceptPreview = btnAcceptPreview;
    this.btnCapture = btnCapture;
    this.btnRejectPreview = btnRejectPreview;
    this.btnSwitchCameras = btnSwitchCameras;
    this.imagePreview = imagePreview;
    this.llRecordingCountdown = llRecordingCountdown;
    this.previewView = previewView;
    this.progressBar = progressBar;
    this.tvCaptureLabel = tvCaptureLabel;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed but attach is always false, so the inflater can derive the root's layout
    // parameters from parent while attaching is done by addView below; attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.fragment_feed_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedCameraBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error below.
    int id;
    // Each step assigns id before its lookup, so after a break id still holds the first missing
    // child; lookups run in field order and stop at the first null result.
    missingId: {
      id = R.id.btnAcceptPreview;
      ImageView btnAcceptPreview = (ImageView) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(rootView, id);
      if (btnAcceptPreview == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      ImageView btnCapture = (ImageView) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnRejectPreview;
      ImageView btnRejectPreview = (ImageView) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(rootView, id);
      if (btnRejectPreview == null) {
        break missingId;
      }

      id = R.id.btnSwitchCameras;
      ImageView btnSwitchCameras = (ImageView) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(rootView, id);
      if (btnSwitchCameras == null) {
        break missingId;
      }

      id = R.id.imagePreview;
      ImageView imagePreview = (ImageView) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(rootView, id);
      if (imagePreview == null) {
        break missingId;
      }

      id = R.id.llRecordingCountdown;
      // Kept as a plain View, not cast, because it is wrapped by RecordingCountdownBinding.bind
      // right after the null check and before the remaining lookups run.
      View llRecordingCountdown = MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(rootView, id);
      if (llRecordingCountdown == null) {
        break missingId;
      }
      RecordingCountdownBinding binding_llRecordingCountdown = RecordingCountdownBinding.bind(llRecordingCountdown);

      id = R.id.previewView;
      PreviewView previewView = (PreviewView) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCaptureLabel;
      TextView tvCaptureLabel = (TextView) MediaBrowserCompat$ItemReceiver.AudioAttributesCompatParcelizer(rootView, id);
      if (tvCaptureLabel == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new FragmentFeedCameraBinding((RelativeLayout) rootView, btnAcceptPreview, btnCapture,
          btnRejectPreview, btnSwitchCameras, imagePreview, binding_llRecordingCountdown,
          previewView, progressBar, tvCaptureLabel);
    }
    // getResourceName gives the full package:type/entry form, so a missing btnCapture yields a
    // message ending in ":id/btnCapture".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
