/*
 * Binds the fragment_scanner_nav layout: a SessionContainerView root holding a camera container,
 * an offline banner, a ViewPager with its tabs and an included bottom sheet. The bottom sheet view
 * is wrapped in its own BottomSheetScannerBinding, so callers reach the sheet's children through
 * the bottomSheet field rather than through a raw view. bind checks each id in turn, stops at the
 * first missing one and throws with that id's resource name. inflate only inflates the layout and
 * delegates to bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.sisii16.R;

import o.OfflineBannerView;
import o.SessionContainerView;
import o.TabsView;
import o.ViewFinder;

public final class FragmentScannerNavBinding {
  @NonNull
  private final SessionContainerView rootView;

  /**
   * Built by passing the view found under R.id.bottomSheet to BottomSheetScannerBinding.bind.
   */
  @NonNull
  public final BottomSheetScannerBinding bottomSheet;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final OfflineBannerView offlineBanner;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabsView tabs;

  private FragmentScannerNavBinding(@NonNull SessionContainerView rootView,
      @NonNull BottomSheetScannerBinding bottomSheet, @NonNull FrameLayout cameraContainer,
      @NonNull OfflineBannerView offlineBanner, @NonNull ViewPager pager, @NonNull TabsView tabs) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cameraContainer = cameraContainer;
    this.offlineBanner = offlineBanner;
    this.pager = pager;
    this.tabs = tabs;
  }

  @NonNull
  public SessionContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; it is passed here only for layout params,
    // and the root is added afterwards.
    View root = inflater.inflate(R.layout.fragment_scanner_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View bottomSheet = ViewFinder.findChildViewById(rootView, R.id.bottomSheet);
      if (bottomSheet == null) {
        id = R.id.bottomSheet;
        break missingId;
      }
      // The sheet is bound before the remaining lookups, so anything raised inside
      // BottomSheetScannerBinding.bind surfaces before cameraContainer and the later ids are
      // checked.
      BottomSheetScannerBinding bindingBottomSheet = BottomSheetScannerBinding.bind(bottomSheet);

      FrameLayout cameraContainer = ViewFinder.findChildViewById(rootView, R.id.cameraContainer);
      if (cameraContainer == null) {
        id = R.id.cameraContainer;
        break missingId;
      }

      OfflineBannerView offlineBanner = ViewFinder.findChildViewById(rootView, R.id.offlineBanner);
      if (offlineBanner == null) {
        id = R.id.offlineBanner;
        break missingId;
      }

      ViewPager pager = ViewFinder.findChildViewById(rootView, R.id.pager);
      if (pager == null) {
        id = R.id.pager;
        break missingId;
      }

      TabsView tabs = ViewFinder.findChildViewById(rootView, R.id.tabs);
      if (tabs == null) {
        id = R.id.tabs;
        break missingId;
      }

      // The root is cast only here, so a root that is not a SessionContainerView throws
      // ClassCastException after all lookups have passed.
      return new FragmentScannerNavBinding((SessionContainerView) rootView, bindingBottomSheet,
          cameraContainer, offlineBanner, pager, tabs);
    }
    // The message names whichever of bottomSheet, cameraContainer, offlineBanner, pager or tabs
    // was found missing first, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
