/*
 * Binds the fragment_carousel_nav layout, rooted in a RelativeLayout, to typed fields for a
 * ButtonContainer, a CirclePageIndicator, a FrameLayout, a ProgressBar, a ViewPager and a
 * LinearLayout with ID toolbar. The inflate overloads inflate the layout detached, attach it to
 * the given parent if asked, and hand the root to bind. bind looks up six children in a fixed
 * order and throws on the first one missing, so a constructed binding never holds a null view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.sisii16.R;
import com.viewpagerindicator.CirclePageIndicator;

import o.ButtonContainer;
import o.ViewFinder;

public final class FragmentCarouselNavBinding {
  /**
   * The layout root; bind casts the view it was given instead of looking this up by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonContainer buttonContainer;

  @NonNull
  public final CirclePageIndicator circlesIndicator;

  @NonNull
  public final FrameLayout containerWithSpinner;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Called only from bind, once all six views are known to be non-null.
   */
  private FragmentCarouselNavBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonContainer buttonContainer, @NonNull CirclePageIndicator circlesIndicator,
      @NonNull FrameLayout containerWithSpinner, @NonNull ProgressBar loadingProgressBar,
      @NonNull ViewPager pager, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.circlesIndicator = circlesIndicator;
    this.containerWithSpinner = containerWithSpinner;
    this.loadingProgressBar = loadingProgressBar;
    this.pager = pager;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container; the caller must add it to
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent produce layout params for the
    // root, while the return value stays the layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_carousel_nav, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarouselNavBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // Every failed lookup jumps past the return to the throw with id left at the missing view's
    // ID. For example, if pager is absent, the four lookups before it succeeded and id equals
    // R.id.pager.
    missingId: {
      id = R.id.button_container;
      ButtonContainer buttonContainer = ViewFinder.findChildView(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.circles_indicator;
      CirclePageIndicator circlesIndicator = ViewFinder.findChildView(rootView, id);
      if (circlesIndicator == null) {
        break missingId;
      }

      id = R.id.container_with_spinner;
      FrameLayout containerWithSpinner = ViewFinder.findChildView(rootView, id);
      if (containerWithSpinner == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewFinder.findChildView(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewFinder.findChildView(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewFinder.findChildView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast is the last step, so a wrong root type raises ClassCastException only after
      // all six children were found.
      return new FragmentCarouselNavBinding((RelativeLayout) rootView, buttonContainer,
          circlesIndicator, containerWithSpinner, loadingProgressBar, pager, toolbar);
    }
    // getResourceName converts the numeric ID into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
