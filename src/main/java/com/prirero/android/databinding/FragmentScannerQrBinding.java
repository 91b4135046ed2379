/*
 * Binds the fragment_scanner_qr layout, a FrameLayout root with a background overlay and two
 * BorderDrawable children named for the QR code container and its avatar. bind finds the three
 * children in a fixed order and throws with the resource name of the first missing id. inflate
 * inflates the layout and delegates to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.BorderDrawable;
import o.ViewFinder;

public final class FragmentScannerQrBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final BorderDrawable qrAvatar;

  @NonNull
  public final BorderDrawable qrContainer;

  private FragmentScannerQrBinding(@NonNull FrameLayout rootView, @NonNull View backgroundOverlay,
      @NonNull BorderDrawable qrAvatar, @NonNull BorderDrawable qrContainer) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.qrAvatar = qrAvatar;
    this.qrContainer = qrContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it directly
    // after an unattached inflate.
    View root = inflater.inflate(R.layout.fragment_scanner_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerQrBinding bind(@NonNull View rootView) {
    int id;
    // backgroundOverlay is checked first, then qrAvatar, then qrContainer; if both the avatar and
    // the container are missing, only qrAvatar is reported.
    missingId: {
      View backgroundOverlay = ViewFinder.findChildViewById(rootView, R.id.backgroundOverlay);
      if (backgroundOverlay == null) {
        id = R.id.backgroundOverlay;
        break missingId;
      }

      BorderDrawable qrAvatar = ViewFinder.findChildViewById(rootView, R.id.qrAvatar);
      if (qrAvatar == null) {
        id = R.id.qrAvatar;
        break missingId;
      }

      BorderDrawable qrContainer = ViewFinder.findChildViewById(rootView, R.id.qrContainer);
      if (qrContainer == null) {
        id = R.id.qrContainer;
        break missingId;
      }

      // The root must be a FrameLayout, or ClassCastException is thrown here once all three
      // children have been found.
      return new FragmentScannerQrBinding((FrameLayout) rootView, backgroundOverlay, qrAvatar,
          qrContainer);
    }
    // Converts the recorded id to its full resource name, so the exception says which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
