/*
 * Wraps row_agenda_filter_item, a layout whose root is itself the CheckableView exposed as
 * checkbox. bind looks up no children, so it can never report a missing id. It only rejects a null
 * root and casts it.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import common.CheckableView;

public final class RowAgendaFilterItemBinding {
  @NonNull
  private final CheckableView rootView;

  @NonNull
  public final CheckableView checkbox;

  private RowAgendaFilterItemBinding(@NonNull CheckableView rootView,
      @NonNull CheckableView checkbox) {
    this.rootView = rootView;
    this.checkbox = checkbox;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final CheckableView getRootView() {
    return rootView;
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; attaching happens below and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.row_agenda_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaFilterItemBinding bind(@NonNull View rootView) {
    // A null root is reported with the bare message "rootView", not with a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // checkbox and rootView hold the same object, so a state change made through either one is
    // seen through the other.
    CheckableView checkbox = (CheckableView) rootView;

    return new RowAgendaFilterItemBinding((CheckableView) rootView, checkbox);
  }
}
