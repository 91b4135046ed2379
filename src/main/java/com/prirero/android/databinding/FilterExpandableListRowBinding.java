/*
 * Binds the filter_expandable_list_row layout, a RelativeLayout row with a header label, a clear
 * label with its own container, and an icon, to typed fields. inflate builds the row and calls
 * bind, which looks up four children in a fixed order. It throws NullPointerException naming the
 * first one missing. Because inflate never attaches through the inflater, the returned binding's
 * root is the row itself even when attachToParent is true.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class FilterExpandableListRowBinding {
  /**
   * The row's root; bind casts to RelativeLayout, so any other root type throws
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final LinearLayout clearGroupContainer;

  public final TextView headerLabel;

  public final TextView labelClear;

  public final ImageView textIcon;

  private FilterExpandableListRowBinding(RelativeLayout rootView,
      LinearLayout clearGroupContainer, TextView headerLabel,
      TextView labelClear, ImageView textIcon) {
    this.rootView = rootView;
    this.clearGroupContainer = clearGroupContainer;
    this.headerLabel = headerLabel;
    this.labelClear = labelClear;
    this.textIcon = textIcon;
  }

  public final RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false; passing true with a null parent instead would fail at
   * addView.
   */
  public static FilterExpandableListRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FilterExpandableListRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_expandable_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FilterExpandableListRowBinding bind(View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out to the error below.
    LinearLayout clearGroupContainer;
    TextView headerLabel;
    TextView labelClear;
    ImageView textIcon;
    int id;
    // Order matters only for the error. For example, with clear_group_container and text_icon both
    // absent, the loop breaks at the first lookup and the message names clear_group_container.
    missingId: {
      id = R.id.clear_group_container;
      clearGroupContainer = ViewFinder.findViewById(rootView, id);
      if (clearGroupContainer == null) {
        break missingId;
      }

      id = R.id.header_label;
      headerLabel = ViewFinder.findViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.label_clear;
      labelClear = ViewFinder.findViewById(rootView, id);
      if (labelClear == null) {
        break missingId;
      }

      id = R.id.text_icon;
      textIcon = ViewFinder.findViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      return new FilterExpandableListRowBinding((RelativeLayout) rootView, clearGroupContainer, headerLabel, labelClear, textIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
