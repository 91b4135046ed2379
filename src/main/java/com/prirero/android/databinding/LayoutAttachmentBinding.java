/*
 * Binds a layout rooted at a WrappingLayout that holds an IconView, a LinearLayout text container,
 * and description and title TextViews. inflate passes the inflated root to bind, which resolves
 * ivIcon, textContainer, tvDescription and tvTitle by ID in that order. It builds the binding only
 * when all four are found. wrappingLayout is the root itself rather than a looked-up child.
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

import o.IconView;
import o.ViewFinder;
import o.WrappingLayout;

public final class LayoutAttachmentBinding {
  @NonNull
  private final WrappingLayout rootView;

  @NonNull
  public final IconView ivIcon;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Same object as rootView and as the value getRoot returns.
   */
  @NonNull
  public final WrappingLayout wrappingLayout;

  private LayoutAttachmentBinding(@NonNull WrappingLayout rootView, @NonNull IconView ivIcon,
      @NonNull LinearLayout textContainer, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle, @NonNull WrappingLayout wrappingLayout) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.textContainer = textContainer;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.wrappingLayout = wrappingLayout;
  }

  @NonNull
  public WrappingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout parameters during inflate. Attaching is left to addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(2131624160, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A failed lookup breaks out with id left at the failing ID. So if ivIcon is missing, the
      // exception names R.id.ivIcon even when later children are also absent.
      id = R.id.ivIcon;
      IconView ivIcon = (IconView) ViewFinder.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Assigned only after all lookups succeed. Because it is the root it needs no ID check, but
      // a root of another class throws ClassCastException.
      WrappingLayout wrappingLayout = (WrappingLayout) rootView;

      return new LayoutAttachmentBinding((WrappingLayout) rootView, ivIcon, textContainer,
          tvDescription, tvTitle, wrappingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
