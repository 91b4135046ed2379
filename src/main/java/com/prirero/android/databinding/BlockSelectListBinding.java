/*
 * Wraps a layout rooted in a LinearLayout that holds a RecyclerView for selectable blocks and a
 * title text view. inflate creates the tree, adds it to parent only when asked, and forwards the
 * root to bind. bind looks up the RecyclerView first and then the title. It either returns a
 * binding holding both or throws with the resource name of the first one that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class BlockSelectListBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView selectableBlockListRecyclerView;

  @NonNull
  public final TextView selectableBlockListTitle;

  private BlockSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView selectableBlockListRecyclerView,
      @NonNull TextView selectableBlockListTitle) {
    this.rootView = rootView;
    this.selectableBlockListRecyclerView = selectableBlockListRecyclerView;
    this.selectableBlockListTitle = selectableBlockListTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, which bind needs; passing
    // parent still lets it supply layout params.
    View root = inflater.inflate(2131623996, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSelectListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.selectableBlockListRecyclerView;
      RecyclerView selectableBlockListRecyclerView = ViewFinder.findChildView(rootView, id);
      if (selectableBlockListRecyclerView == null) {
        break missingId;
      }

      id = R.id.selectableBlockListTitle;
      TextView selectableBlockListTitle = ViewFinder.findChildView(rootView, id);
      if (selectableBlockListTitle == null) {
        break missingId;
      }

      // Both children were found by now; the cast to LinearLayout fails with ClassCastException if
      // the layout root is of another type.
      return new BlockSelectListBinding((LinearLayout) rootView, selectableBlockListRecyclerView,
          selectableBlockListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
