/*
 * Wraps row_agenda_indicator: a LinearLayout root, also exposed as rowAgendaIndicator, with a
 * child view whose id is red_circle. bind is also called on an already-inflated indicator view by
 * RowAgendaMasterBinding and RowAgendaRegularBinding. Its red_circle check therefore also guards
 * the indicator nested inside those rows.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class RowAgendaIndicatorBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View redCircle;

  @NonNull
  public final LinearLayout rowAgendaIndicator;

  private RowAgendaIndicatorBinding(@NonNull LinearLayout rootView, @NonNull View redCircle,
      @NonNull LinearLayout rowAgendaIndicator) {
    this.rootView = rootView;
    this.redCircle = redCircle;
    this.rowAgendaIndicator = rowAgendaIndicator;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static RowAgendaIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_agenda_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // red_circle is kept as a plain View, so any view type is accepted for it and only its
      // presence is checked.
      View redCircle = ViewFinder.findChildViewById(rootView, R.id.red_circle);
      if (redCircle == null) {
        id = R.id.red_circle;
        break missingId;
      }
      // rowAgendaIndicator is the root itself, not a looked-up child, so it needs no null check
      // and is the same object as rootView.
      LinearLayout rowAgendaIndicator = (LinearLayout) rootView;

      return new RowAgendaIndicatorBinding((LinearLayout) rootView, redCircle, rowAgendaIndicator);
    }
    // getResourceName turns the numeric id recorded above back into its package:type/entry form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
