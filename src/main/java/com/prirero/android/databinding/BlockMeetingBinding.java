/*
 * Wraps the meeting card layout, whose root is an ElevatedCardView, and exposes typed references
 * to its barrier, inner container, date, location, time and title text views, right-hand
 * LinearLayout and status image. inflate builds the tree, attaching it to parent only on request,
 * then bind looks up eight children by id in a fixed order. bind builds the binding only when
 * every one of them is found. The first missing id is reported by resource name in a
 * NullPointerException.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.NestedScrollModifierKt$nestedScroll$2;
import o.ElevatedCardView;
import o.SessionContainerView;
import o.ViewFinder;

public final class BlockMeetingBinding {
  @NonNull
  private final ElevatedCardView rootView;

  @NonNull
  public final NestedScrollModifierKt$nestedScroll$2 barrier1;

  @NonNull
  public final SessionContainerView blockMeetingLayout;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final LinearLayout rightLinearLayout;

  /**
   * Same object as rootView: bind fills it with the root itself rather than a looked-up child.
   */
  @NonNull
  public final ElevatedCardView rootCardView;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView timeTextView;

  @NonNull
  public final TextView titleTextView;

  private BlockMeetingBinding(@NonNull ElevatedCardView rootView,
      @NonNull NestedScrollModifierKt$nestedScroll$2 barrier1,
      @NonNull SessionContainerView blockMeetingLayout, @NonNull TextView dateTextView,
      @NonNull TextView locationTextView, @NonNull LinearLayout rightLinearLayout,
      @NonNull ElevatedCardView rootCardView, @NonNull ImageView statusImageView,
      @NonNull TextView timeTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.blockMeetingLayout = blockMeetingLayout;
    this.dateTextView = dateTextView;
    this.locationTextView = locationTextView;
    this.rightLinearLayout = rightLinearLayout;
    this.rootCardView = rootCardView;
    this.statusImageView = statusImageView;
    this.timeTextView = timeTextView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ElevatedCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below when attachToParent
    // is true.
    View root = inflater.inflate(2131623994, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockMeetingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in declaration order, so when several views are absent only the first one
    // reached is named in the error, with barrier_1 checked before the rest.
    missingId: {
      id = R.id.barrier_1;
      NestedScrollModifierKt$nestedScroll$2 barrier1 = ViewFinder.findChildView(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.blockMeetingLayout;
      SessionContainerView blockMeetingLayout = ViewFinder.findChildView(rootView, id);
      if (blockMeetingLayout == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewFinder.findChildView(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.locationTextView;
      TextView locationTextView = ViewFinder.findChildView(rootView, id);
      if (locationTextView == null) {
        break missingId;
      }

      id = R.id.rightLinearLayout;
      LinearLayout rightLinearLayout = ViewFinder.findChildView(rootView, id);
      if (rightLinearLayout == null) {
        break missingId;
      }

      // The card is the root view itself, so it is cast rather than looked up and cannot trigger
      // the missing-view path; a root of another type throws ClassCastException here.
      ElevatedCardView rootCardView = (ElevatedCardView) rootView;

      id = R.id.statusImageView;
      ImageView statusImageView = ViewFinder.findChildView(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      TextView timeTextView = ViewFinder.findChildView(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewFinder.findChildView(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so it and rootCardView refer to the same card.
      return new BlockMeetingBinding((ElevatedCardView) rootView, barrier1, blockMeetingLayout,
          dateTextView, locationTextView, rightLinearLayout, rootCardView, statusImageView,
          timeTextView, titleTextView);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, so the message
    // points at the missing view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
