/*
 * Binds the person row layout and exposes its image, arrow, position, subtitle and title views,
 * plus the root itself under a second name. inflate loads the layout, optionally adds it to a
 * parent, and passes the root to bind. bind looks up five children by id in a fixed order and
 * throws on the first one missing. Only bind calls the private constructor, so every field of a
 * built instance is set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.BorderDrawable;
import o.ContainerLayout;
import o.ViewFinder;

public final class RowPersonBinding {
  /**
   * Root of the row. It is the same object as rowPersonContainer, exposed through getRoot and
   * getRootLayout.
   */
  @NonNull
  private final ContainerLayout rootView;

  @NonNull
  public final BorderDrawable image;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView position;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field and getRootLayout
   * return one object.
   */
  @NonNull
  public final ContainerLayout rowPersonContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private RowPersonBinding(@NonNull ContainerLayout rootView,
      @NonNull BorderDrawable image, @NonNull ImageView imageArrow, @NonNull TextView position,
      @NonNull ContainerLayout rowPersonContainer,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.imageArrow = imageArrow;
    this.position = position;
    this.rowPersonContainer = rowPersonContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ContainerLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the root. The parent only supplies layout
    // params, and the optional attach happens by hand on the next lines.
    View root = inflater.inflate(2131624381, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPersonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // id is updated before every lookup, so the value left after a break is the id to report.
      // For example, if image and image_arrow exist but position is absent, id holds R.id.position
      // when the block exits.
      id = R.id.image;
      BorderDrawable image = (BorderDrawable) ViewFinder.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // The root doubles as the container, so it needs no id check and cannot trigger a
      // missing-view error. The cast throws ClassCastException if the root is not a
      // ContainerLayout.
      ContainerLayout rowPersonContainer = (ContainerLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowPersonBinding((ContainerLayout) rootView, image, imageArrow,
          position, rowPersonContainer, subtitle, title);
    }
    // Only reached through a break. The resource name of the last id tried is added to the message
    // of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
