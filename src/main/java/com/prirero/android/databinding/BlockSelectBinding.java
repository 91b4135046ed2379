/*
 * Wraps a selectable block layout rooted in a RelativeLayout, exposing a divider view, an icon and
 * a text label. Callers inflate it either standalone or with a parent that supplies layout params
 * and optional attachment. bind then resolves the three children by id. If any is absent, bind
 * throws a NullPointerException naming the first absent id, checking in the order divider, icon,
 * text.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class BlockSelectBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View selectBlockDivider;

  @NonNull
  public final ImageView selectBlockIcon;

  @NonNull
  public final TextView selectBlockText;

  private BlockSelectBinding(@NonNull RelativeLayout rootView, @NonNull View selectBlockDivider,
      @NonNull ImageView selectBlockIcon, @NonNull TextView selectBlockText) {
    this.rootView = rootView;
    this.selectBlockDivider = selectBlockDivider;
    this.selectBlockIcon = selectBlockIcon;
    this.selectBlockText = selectBlockText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root rather than
    // parent; that root is what bind needs.
    View root = inflater.inflate(2131623995, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.selectBlockDivider;
      View selectBlockDivider = ViewFinder.findChildView(rootView, id);
      if (selectBlockDivider == null) {
        break missingId;
      }

      id = R.id.selectBlockIcon;
      ImageView selectBlockIcon = ViewFinder.findChildView(rootView, id);
      if (selectBlockIcon == null) {
        break missingId;
      }

      id = R.id.selectBlockText;
      TextView selectBlockText = ViewFinder.findChildView(rootView, id);
      if (selectBlockText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new BlockSelectBinding((RelativeLayout) rootView, selectBlockDivider, selectBlockIcon,
          selectBlockText);
    }
    // id still holds the lookup that failed, since each break happens right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
