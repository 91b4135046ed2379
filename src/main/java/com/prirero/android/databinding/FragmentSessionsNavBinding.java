/*
 * Binds the fragment_sessions_nav layout, a LinearLayout root with a toolbar, a button container,
 * a title page indicator, a sessions ViewPager and a loading spinner in its own frame. inflate
 * inflates the layout and passes the root to bind. bind sets id to each target before looking it
 * up, so breaking out of the labeled block leaves id on the view that was not found. The first
 * missing view ends the lookups and is reported by resource name in a NullPointerException, and
 * the root is cast to LinearLayout only after every child has been found.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.android.ui.views.agenda.TitlePageIndicator;
import com.prirero.sisii16.R;

import o.ViewFinder;

public final class FragmentSessionsNavBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FrameLayout containerWithSpinner;

  @NonNull
  public final TitlePageIndicator indicator;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ViewPager sessionsPager;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentSessionsNavBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout containerWithSpinner,
      @NonNull TitlePageIndicator indicator, @NonNull ProgressBar loadingProgressBar,
      @NonNull ViewPager sessionsPager, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.containerWithSpinner = containerWithSpinner;
    this.indicator = indicator;
    this.loadingProgressBar = loadingProgressBar;
    this.sessionsPager = sessionsPager;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionsNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the parent shapes layout params during
    // inflation, and the root is added to it only afterwards.
    View root = inflater.inflate(R.layout.fragment_sessions_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsNavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order button_container, container_with_spinner, indicator,
      // loading_progressBar, sessions_pager, toolbar; if both indicator and toolbar are missing,
      // the message names indicator.
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewFinder.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }
      id = R.id.container_with_spinner;
      FrameLayout containerWithSpinner = ViewFinder.findChildViewById(rootView, id);
      if (containerWithSpinner == null) {
        break missingId;
      }
      id = R.id.indicator;
      TitlePageIndicator indicator = ViewFinder.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewFinder.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }
      id = R.id.sessions_pager;
      ViewPager sessionsPager = ViewFinder.findChildViewById(rootView, id);
      if (sessionsPager == null) {
        break missingId;
      }
      id = R.id.toolbar;
      LinearLayout toolbar = ViewFinder.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six children
      // have been found.
      return new FragmentSessionsNavBinding((LinearLayout) rootView, buttonContainer,
          containerWithSpinner, indicator, loadingProgressBar, sessionsPager, toolbar);
    }
    // id holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
