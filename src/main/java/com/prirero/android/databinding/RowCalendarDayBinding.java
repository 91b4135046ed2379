/*
 * Wraps row_calendar_day: a RelativeLayout root, also exposed as dayLayoutContainer, holding day
 * and dayOfWeek TextViews and a selection view. Both inflate methods finish in bind, which checks
 * each child in a fixed order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class RowCalendarDayBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final RelativeLayout dayLayoutContainer;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final View selection;

  private RowCalendarDayBinding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull RelativeLayout dayLayoutContainer, @NonNull TextView dayOfWeek,
      @NonNull View selection) {
    this.rootView = rootView;
    this.day = day;
    this.dayLayoutContainer = dayLayoutContainer;
    this.dayOfWeek = dayOfWeek;
    this.selection = selection;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters; attaching happens on the next step and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.row_calendar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCalendarDayBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is day, dayOfWeek, then selection, so a layout missing both day and selection
    // reports day.
    missingId: {
      TextView day = (TextView) ViewFinder.findChildViewById(rootView, R.id.day);
      if (day == null) {
        id = R.id.day;
        break missingId;
      }
      // The root is cast between the lookups. A root that is not a RelativeLayout throws
      // ClassCastException once day is found, before dayOfWeek is checked.
      RelativeLayout dayLayoutContainer = (RelativeLayout) rootView;

      TextView dayOfWeek = (TextView) ViewFinder.findChildViewById(rootView, R.id.dayOfWeek);
      if (dayOfWeek == null) {
        id = R.id.dayOfWeek;
        break missingId;
      }
      // selection is kept as a plain View, so only its presence is checked, not its type.
      View selection = ViewFinder.findChildViewById(rootView, R.id.selection);
      if (selection == null) {
        id = R.id.selection;
        break missingId;
      }
      return new RowCalendarDayBinding((RelativeLayout) rootView, day, dayLayoutContainer, dayOfWeek, selection);
    }
    // The numeric id from the failed lookup becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
