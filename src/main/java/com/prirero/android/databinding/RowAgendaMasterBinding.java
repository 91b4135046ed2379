/*
 * Wraps row_agenda_master, a RelativeLayout row with start and end times, a title and subtitle, an
 * expandCollapse image, a LinearLayout list, a ProgressBar and a nested indicator. bind looks up
 * every child in a fixed order and stops at the first one that is absent. The indicator child is
 * handed to RowAgendaIndicatorBinding.bind, so this binding holds a nested binding instead of the
 * raw view. The root is exposed twice: as the private rootView behind getRootView and as the
 * public rowAgendaContainer.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class RowAgendaMasterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView expandCollapse;

  /**
   * This field holds a nested binding for the indicator layout. Its views are reached through
   * indicator.redCircle and indicator.rowAgendaIndicator.
   */
  @NonNull
  public final RowAgendaIndicatorBinding indicator;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rowAgendaContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowAgendaMasterBinding(@NonNull RelativeLayout rootView, @NonNull TextView endTime,
      @NonNull ImageView expandCollapse, @NonNull RowAgendaIndicatorBinding indicator,
      @NonNull LinearLayout list, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rowAgendaContainer, @NonNull TextView startTime,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.expandCollapse = expandCollapse;
    this.indicator = indicator;
    this.list = list;
    this.progressBar = progressBar;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.title = title;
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
  public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching is manual and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_agenda_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaMasterBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: endTime, expandCollapse, indicator, list,
    // progressBar, startTime, subtitle, then title. For example, a row missing both list and title
    // reports only list.
    missingId: {
      TextView endTime = (TextView) ViewFinder.findChildViewById(rootView, R.id.endTime);
      if (endTime == null) {
        id = R.id.endTime;
        break missingId;
      }
      ImageView expandCollapse = (ImageView) ViewFinder.findChildViewById(rootView,
          R.id.expandCollapse);
      if (expandCollapse == null) {
        id = R.id.expandCollapse;
        break missingId;
      }
      View indicator;
      int id_indicator = R.id.indicator;
      // The indicator view is found by the id it carries in this layout; its own children are then
      // checked by the nested bind.
      indicator = ViewFinder.findChildViewById(rootView, id_indicator);
      if (indicator == null) {
        id = id_indicator;
        break missingId;
      }
      // The nested bind runs before list and the later views are looked up. A missing red_circle
      // inside the indicator therefore surfaces as that binding's NullPointerException, even when
      // later views of this row are also absent.
      RowAgendaIndicatorBinding binding_indicator = RowAgendaIndicatorBinding.bind(indicator);
      LinearLayout list = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.list);
      if (list == null) {
        id = R.id.list;
        break missingId;
      }
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(rootView,
          R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }
      // The container is the root cast to RelativeLayout, so it is never null and has no id to
      // check. A root of another type throws ClassCastException here, before startTime is looked
      // up.
      RelativeLayout rowAgendaContainer = (RelativeLayout) rootView;

      TextView startTime = (TextView) ViewFinder.findChildViewById(rootView, R.id.startTime);
      if (startTime == null) {
        id = R.id.startTime;
        break missingId;
      }
      TextView subtitle = (TextView) ViewFinder.findChildViewById(rootView, R.id.subtitle);
      if (subtitle == null) {
        id = R.id.subtitle;
        break missingId;
      }
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // rootView and rowAgendaContainer receive the same object.
      return new RowAgendaMasterBinding((RelativeLayout) rootView, endTime, expandCollapse, binding_indicator, list, progressBar, rowAgendaContainer, startTime, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
