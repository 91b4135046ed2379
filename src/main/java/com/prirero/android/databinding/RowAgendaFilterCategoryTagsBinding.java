/*
 * Wraps the row_agenda_filter_category_tags layout: a LinearLayout root with a FlexboxLayout of
 * options and a showMoreTextView TextView. Inflating and binding an existing view both lead to
 * bind. bind looks up the two children in a fixed order and returns a binding only when both are
 * present.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.prirero.sisii16.R;

import o.ViewFinder;

public final class RowAgendaFilterCategoryTagsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout options;

  @NonNull
  public final TextView showMoreTextView;

  private RowAgendaFilterCategoryTagsBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout options, @NonNull TextView showMoreTextView) {
    this.rootView = rootView;
    this.options = options;
    this.showMoreTextView = showMoreTextView;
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
  public static RowAgendaFilterCategoryTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterCategoryTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand on the next line, not by the inflater, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.row_agenda_filter_category_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterCategoryTagsBinding bind(@NonNull View rootView) {
    int id;
    // options is looked up first, then showMoreTextView. Only the first id that comes back null is
    // reported, so when both are absent the message names options.
    missingId: {
      FlexboxLayout options = (FlexboxLayout) ViewFinder.findChildViewById(rootView, R.id.options);
      if (options == null) {
        id = R.id.options;
        break missingId;
      }
      TextView showMoreTextView = (TextView) ViewFinder.findChildViewById(rootView,
          R.id.showMoreTextView);
      if (showMoreTextView == null) {
        id = R.id.showMoreTextView;
        break missingId;
      }
      // The root cast is unchecked, so a root that is not a LinearLayout fails with
      // ClassCastException instead of the missing-view error.
      return new RowAgendaFilterCategoryTagsBinding((LinearLayout) rootView, options,
          showMoreTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
