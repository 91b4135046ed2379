/*
 * Wraps row_agenda_regular, a row whose root is a SessionContainerView holding the start and end
 * times, a title and subtitle, a registeredCheck image, two FlexboxLayouts for images and tags,
 * and a nested indicator. bind looks up the children in a fixed order and reports only the first
 * missing id. It delegates the indicator to RowAgendaIndicatorBinding.bind, so the red_circle
 * check runs as part of binding this row. The root is exposed both through getRootView and as the
 * public rowAgendaContainer field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class RowAgendaRegularBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final FlexboxLayout imagesLayout;

  /**
   * This is a nested binding, not a view; reach the indicator's views through indicator.redCircle
   * and indicator.rowAgendaIndicator.
   */
  @NonNull
  public final RowAgendaIndicatorBinding indicator;

  @NonNull
  public final ImageView registeredCheck;

  @NonNull
  public final SessionContainerView rowAgendaContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final TextView title;

  private RowAgendaRegularBinding(@NonNull SessionContainerView rootView,
      @NonNull TextView endTime, @NonNull FlexboxLayout imagesLayout,
      @NonNull RowAgendaIndicatorBinding indicator, @NonNull ImageView registeredCheck,
      @NonNull SessionContainerView rowAgendaContainer, @NonNull TextView startTime,
      @NonNull TextView subtitle, @NonNull FlexboxLayout tagsLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.imagesLayout = imagesLayout;
    this.indicator = indicator;
    this.registeredCheck = registeredCheck;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.tagsLayout = tagsLayout;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final SessionContainerView getRootView() {
    return rootView;
  }

  @NonNull
  public static RowAgendaRegularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; if attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.row_agenda_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaRegularBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order: endTime, imagesLayout, indicator, registeredCheck, startTime, subtitle,
    // tagsLayout, title. For example, with both imagesLayout and tagsLayout absent, the message
    // names imagesLayout.
    missingId: {
      TextView endTime = (TextView) ViewFinder.findChildViewById(rootView, R.id.endTime);
      if (endTime == null) {
        id = R.id.endTime;
        break missingId;
      }
      FlexboxLayout imagesLayout = (FlexboxLayout) ViewFinder.findChildViewById(rootView,
          R.id.imagesLayout);
      if (imagesLayout == null) {
        id = R.id.imagesLayout;
        break missingId;
      }
      View indicator;
      int id_indicator = R.id.indicator;
      indicator = ViewFinder.findChildViewById(rootView, id_indicator);
      if (indicator == null) {
        id = id_indicator;
        break missingId;
      }
      // The nested bind can throw its own NullPointerException for red_circle. It does so before
      // registeredCheck and the later ids are looked up, so that error takes precedence over
      // theirs.
      RowAgendaIndicatorBinding binding_indicator = RowAgendaIndicatorBinding.bind(indicator);
      ImageView registeredCheck = (ImageView) ViewFinder.findChildViewById(rootView,
          R.id.registeredCheck);
      if (registeredCheck == null) {
        id = R.id.registeredCheck;
        break missingId;
      }
      // The root cast happens at this point in the sequence. A root that is not a
      // SessionContainerView throws ClassCastException only after endTime, imagesLayout, indicator
      // and registeredCheck were all found.
      SessionContainerView rowAgendaContainer = (SessionContainerView) rootView;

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
      FlexboxLayout tagsLayout = (FlexboxLayout) ViewFinder.findChildViewById(rootView,
          R.id.tagsLayout);
      if (tagsLayout == null) {
        id = R.id.tagsLayout;
        break missingId;
      }
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // rootView and rowAgendaContainer are handed the same object.
      return new RowAgendaRegularBinding((SessionContainerView) rootView, endTime, imagesLayout, binding_indicator, registeredCheck, rowAgendaContainer, startTime, subtitle, tagsLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
