/*
 * Wraps the row_video_call_active_speaker layout, exposing nine child views: main_container,
 * top_container and top_active frames, name and short-name text for the main and top areas, a
 * VideoContainerView wrapper and an embedded label. inflate creates the tree from the layout, adds
 * it to parent only when attachToParent is true, and hands the root to bind. bind resolves all
 * nine ids in a fixed order and returns a binding only when none is null. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.VideoContainerView;
import o.ViewFinder;

/**
 * Fields are public and final and set only by the private constructor, which bind alone calls, so
 * a holder never exists with a null child.
 */
public final class RowVideoCallActiveSpeakerBinding {
  private final SessionContainerView rootView;

  public final TextView embeddedLabel;

  public final FrameLayout mainContainer;

  public final TextView mainName;

  public final TextView mainShortName;

  public final FrameLayout topActive;

  public final FrameLayout topContainer;

  public final TextView topName;

  public final TextView topShortName;

  public final VideoContainerView wrapTopContainer;

  public final View getRoot() {
    return getRootLayout();
  }

  private RowVideoCallActiveSpeakerBinding(SessionContainerView rootView, TextView embeddedLabel,
      FrameLayout mainContainer, TextView mainName, TextView mainShortName, FrameLayout topActive,
      FrameLayout topContainer, TextView topName, TextView topShortName,
      VideoContainerView wrapTopContainer) {
    this.rootView = rootView;
    this.embeddedLabel = embeddedLabel;
    this.mainContainer = mainContainer;
    this.mainName = mainName;
    this.mainShortName = mainShortName;
    this.topActive = topActive;
    this.topContainer = topContainer;
    this.topName = topName;
    this.topShortName = topShortName;
    this.wrapTopContainer = wrapTopContainer;
  }

  public final SessionContainerView getRootLayout() {
    return rootView;
  }

  public static RowVideoCallActiveSpeakerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it directly.
   * Inflation itself never attaches, so the root is added exactly once.
   */
  public static RowVideoCallActiveSpeakerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_video_call_active_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RowVideoCallActiveSpeakerBinding bind(View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Lookups run in declaration order, embedded_label first and wrap_top_container last. If, say,
    // main_name and top_name are both absent, only main_name is reported, because the break
    // happens at the first null.
    missingId: {
      id = R.id.embedded_label;
      TextView embeddedLabel = (TextView) ViewFinder.findViewById(rootView, id);
      if (embeddedLabel == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = (FrameLayout) ViewFinder.findViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_name;
      TextView mainName = (TextView) ViewFinder.findViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      id = R.id.main_short_name;
      TextView mainShortName = (TextView) ViewFinder.findViewById(rootView, id);
      if (mainShortName == null) {
        break missingId;
      }

      id = R.id.top_active;
      FrameLayout topActive = (FrameLayout) ViewFinder.findViewById(rootView, id);
      if (topActive == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = (FrameLayout) ViewFinder.findViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_name;
      TextView topName = (TextView) ViewFinder.findViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.top_short_name;
      TextView topShortName = (TextView) ViewFinder.findViewById(rootView, id);
      if (topShortName == null) {
        break missingId;
      }

      id = R.id.wrap_top_container;
      VideoContainerView wrapTopContainer = (VideoContainerView) ViewFinder.findViewById(rootView, id);
      if (wrapTopContainer == null) {
        break missingId;
      }

      // rootView is cast to SessionContainerView only here, after all nine lookups succeed, so a
      // wrong root type surfaces as ClassCastException rather than the missing-view message.
      return new RowVideoCallActiveSpeakerBinding((SessionContainerView) rootView, embeddedLabel,
          mainContainer, mainName, mainShortName, topActive, topContainer, topName, topShortName,
          wrapTopContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
