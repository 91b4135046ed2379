/*
 * Wraps the views of the fragment_scanner_animation layout in one object of final fields, so
 * callers reach the scanner overlays, the QR frame borders, the guidelines and the loading widgets
 * without repeated lookups. Callers either call inflate, which inflates the layout and hands its
 * root to bind, or call bind directly on a root that is already inflated. bind looks up each child
 * id in a fixed order, stops at the first one not found and throws with that id's resource name,
 * so a binding is built only when every view is present. The root must be a SessionContainerView,
 * and it is stored both as the private root and as cameraSurfaceFrame.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.prirero.sisii16.R;

import o.GuidelineView;
import o.LoadingGroupView;
import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentScannerAnimationBinding {
  /**
   * Same object as cameraSurfaceFrame, reachable from outside only through getRoot.
   */
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final View bottomQrBorder;

  /**
   * Not found by a child lookup: bind sets it to the root view cast to SessionContainerView, so it
   * is the object getRoot returns.
   */
  @NonNull
  public final SessionContainerView cameraSurfaceFrame;

  @NonNull
  public final GuidelineView endGuideline;

  @NonNull
  public final View leftOverlay;

  @NonNull
  public final View leftQrBorder;

  @NonNull
  public final LoadingGroupView loadingGroup;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final CardView progressBackground;

  @NonNull
  public final View qrWindow;

  @NonNull
  public final View qrWindowOverlay;

  @NonNull
  public final View rightOverlay;

  @NonNull
  public final View rightQrBorder;

  @NonNull
  public final TextView scanningLabel;

  @NonNull
  public final GuidelineView startGuideline;

  @NonNull
  public final View topOverlay;

  @NonNull
  public final View topQrBorder;

  /**
   * Private, so instances come only from bind after every required view has been found; the
   * arguments are stored without further checks.
   */
  private FragmentScannerAnimationBinding(@NonNull SessionContainerView rootView,
      @NonNull View bottomOverlay, @NonNull View bottomQrBorder,
      @NonNull SessionContainerView cameraSurfaceFrame, @NonNull GuidelineView endGuideline,
      @NonNull View leftOverlay, @NonNull View leftQrBorder,
      @NonNull LoadingGroupView loadingGroup, @NonNull ProgressBar loadingProgressBar,
      @NonNull CardView progressBackground, @NonNull View qrWindow, @NonNull View qrWindowOverlay,
      @NonNull View rightOverlay, @NonNull View rightQrBorder, @NonNull TextView scanningLabel,
      @NonNull GuidelineView startGuideline, @NonNull View topOverlay, @NonNull View topQrBorder) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.bottomQrBorder = bottomQrBorder;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
    this.endGuideline = endGuideline;
    this.leftOverlay = leftOverlay;
    this.leftQrBorder = leftQrBorder;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.progressBackground = progressBackground;
    this.qrWindow = qrWindow;
    this.qrWindowOverlay = qrWindowOverlay;
    this.rightOverlay = rightOverlay;
    this.rightQrBorder = rightQrBorder;
    this.scanningLabel = scanningLabel;
    this.startGuideline = startGuideline;
    this.topOverlay = topOverlay;
    this.topQrBorder = topQrBorder;
  }

  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to LayoutInflater with attachToRoot false, so it only shapes the layout
    // params; had attachToRoot been true, inflate would return the parent rather than the layout's
    // own root, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_scanner_animation, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerAnimationBinding bind(@NonNull View rootView) {
    // Holds the id of the first view found missing; it is only read after a break out of the
    // labeled block.
    int id;
    // Each failed lookup records its id and breaks to the throw below, so reaching the return
    // means every lookup succeeded. Lookups follow the field order, so if both qrWindow and
    // topQrBorder are absent, only qrWindow is reported.
    missingId: {
      // A null result is treated as this id having no view under rootView.
      View bottomOverlay = ViewFinder.findChildViewById(rootView, R.id.bottomOverlay);
      if (bottomOverlay == null) {
        id = R.id.bottomOverlay;
        break missingId;
      }

      View bottomQrBorder = ViewFinder.findChildViewById(rootView, R.id.bottomQrBorder);
      if (bottomQrBorder == null) {
        id = R.id.bottomQrBorder;
        break missingId;
      }

      // The root is cast, not looked up; a root of any other class throws ClassCastException here,
      // before the remaining lookups run.
      SessionContainerView cameraSurfaceFrame = (SessionContainerView) rootView;

      GuidelineView endGuideline = ViewFinder.findChildViewById(rootView, R.id.endGuideline);
      if (endGuideline == null) {
        id = R.id.endGuideline;
        break missingId;
      }

      View leftOverlay = ViewFinder.findChildViewById(rootView, R.id.leftOverlay);
      if (leftOverlay == null) {
        id = R.id.leftOverlay;
        break missingId;
      }

      View leftQrBorder = ViewFinder.findChildViewById(rootView, R.id.leftQrBorder);
      if (leftQrBorder == null) {
        id = R.id.leftQrBorder;
        break missingId;
      }

      LoadingGroupView loadingGroup = ViewFinder.findChildViewById(rootView, R.id.loadingGroup);
      if (loadingGroup == null) {
        id = R.id.loadingGroup;
        break missingId;
      }

      ProgressBar loadingProgressBar = ViewFinder.findChildViewById(rootView, R.id.loadingProgressBar);
      if (loadingProgressBar == null) {
        id = R.id.loadingProgressBar;
        break missingId;
      }

      CardView progressBackground = ViewFinder.findChildViewById(rootView, R.id.progressBackground);
      if (progressBackground == null) {
        id = R.id.progressBackground;
        break missingId;
      }

      View qrWindow = ViewFinder.findChildViewById(rootView, R.id.qrWindow);
      if (qrWindow == null) {
        id = R.id.qrWindow;
        break missingId;
      }

      View qrWindowOverlay = ViewFinder.findChildViewById(rootView, R.id.qrWindowOverlay);
      if (qrWindowOverlay == null) {
        id = R.id.qrWindowOverlay;
        break missingId;
      }

      View rightOverlay = ViewFinder.findChildViewById(rootView, R.id.rightOverlay);
      if (rightOverlay == null) {
        id = R.id.rightOverlay;
        break missingId;
      }

      View rightQrBorder = ViewFinder.findChildViewById(rootView, R.id.rightQrBorder);
      if (rightQrBorder == null) {
        id = R.id.rightQrBorder;
        break missingId;
      }

      TextView scanningLabel = ViewFinder.findChildViewById(rootView, R.id.scanningLabel);
      if (scanningLabel == null) {
        id = R.id.scanningLabel;
        break missingId;
      }

      GuidelineView startGuideline = ViewFinder.findChildViewById(rootView, R.id.startGuideline);
      if (startGuideline == null) {
        id = R.id.startGuideline;
        break missingId;
      }

      View topOverlay = ViewFinder.findChildViewById(rootView, R.id.topOverlay);
      if (topOverlay == null) {
        id = R.id.topOverlay;
        break missingId;
      }

      View topQrBorder = ViewFinder.findChildViewById(rootView, R.id.topQrBorder);
      if (topQrBorder == null) {
        id = R.id.topQrBorder;
        break missingId;
      }

      // The root is cast again for the private field, so rootView and cameraSurfaceFrame refer to
      // the same view.
      return new FragmentScannerAnimationBinding((SessionContainerView) rootView, bottomOverlay,
          bottomQrBorder, cameraSurfaceFrame, endGuideline, leftOverlay, leftQrBorder, loadingGroup,
          loadingProgressBar, progressBackground, qrWindow, qrWindowOverlay, rightOverlay,
          rightQrBorder, scanningLabel, startGuideline, topOverlay, topQrBorder);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so when
    // scanningLabel is absent the message ends in id/scanningLabel.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a binding with a null field; a missing view is reported through this
    // exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
