/*
 * Binds the session master row layout and exposes an expander and arrow image, a separator view,
 * and start and title texts. inflate loads the layout, optionally attaches it by hand, and hands
 * the root to bind. bind runs five id lookups in a set order, breaking to a single error path on
 * the first null. Otherwise it builds the binding through the private constructor with a
 * LinearLayout root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class RowSessionMasterBinding {
  /**
   * Root of the row, typed as LinearLayout. getRoot and getRootLayout return this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView expander;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView title;

  private RowSessionMasterBinding(@NonNull LinearLayout rootView, @NonNull ImageView expander,
      @NonNull ImageView imageArrow, @NonNull View separator, @NonNull TextView start,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.expander = expander;
    this.imageArrow = imageArrow;
    this.separator = separator;
    this.start = start;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowSessionMasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSessionMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attach. The parent is used only for layout params
    // here, and the addView below performs any attach.
    View root = inflater.inflate(2131624383, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSessionMasterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Every step records its id first. A break therefore exits with id naming the child not
      // found, for example R.id.separator if expander and image_arrow were found but separator was
      // not.
      id = R.id.expander;
      ImageView expander = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (expander == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewFinder.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.start;
      TextView start = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. Any other root type throws ClassCastException after
      // all five children have already been found.
      return new RowSessionMasterBinding((LinearLayout) rootView, expander, imageArrow, separator,
          start, title);
    }
    // Looks up the resource name of the id that caused the break and throws it inside a
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
