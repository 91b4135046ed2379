/*
 * Inflates or wraps the no_data_placeholder layout and holds its root LinearLayout and its
 * required title TextView. Both inflate overloads pass the inflated root to bind, which looks the
 * title up by id and throws a NullPointerException naming the id when it is absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.ViewFinder;

/**
 * Binding of the no-data placeholder (layout no_data_placeholder) that the list screens include;
 * only its title is bound.
 */
public final class NoDataPlaceholderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noDataTitle;

  private NoDataPlaceholderBinding(@NonNull LinearLayout rootView, @NonNull TextView noDataTitle) {
    this.rootView = rootView;
    this.noDataTitle = noDataTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoDataPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout's own root; it is added
    // to parent only afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.no_data_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoDataPlaceholderBinding bind(@NonNull View rootView) {
    int id = R.id.no_data_title;
    TextView noDataTitle = ViewFinder.findChildViewById(rootView, id);
    if (noDataTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // The message carries the resource name in package:type/entry form, naming the title's id.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new NoDataPlaceholderBinding((LinearLayout) rootView, noDataTitle);
  }
}
