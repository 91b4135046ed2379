/*
 * Binds the fragment_carousel_page layout, rooted in a LinearLayout, to typed fields for three
 * caption TextViews, a title TextView and a CarouselImage. Both inflate overloads produce the
 * layout root and pass it to bind. bind resolves the five children by ID and builds the binding
 * only when all of them are present.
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

import o.CarouselImage;
import o.ViewFinder;

public final class FragmentCarouselPageBinding {
  /**
   * Root returned by getRoot; unlike the children it is only cast, never looked up.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionBottom;

  @NonNull
  public final TextView captionGolden;

  @NonNull
  public final TextView captionTop;

  @NonNull
  public final CarouselImage image;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, which makes sure the non-null annotations hold.
   */
  private FragmentCarouselPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView captionBottom, @NonNull TextView captionGolden,
      @NonNull TextView captionTop, @NonNull CarouselImage image, @NonNull TextView title) {
    this.rootView = rootView;
    this.captionBottom = captionBottom;
    this.captionGolden = captionGolden;
    this.captionTop = captionTop;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the view passed to bind is always the layout root, not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_carousel_page, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarouselPageBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by name.
    int id;
    // A break from any lookup skips the return, and id then names the missing view, e.g.
    // R.id.image when all three captions were found but the image was not.
    missingId: {
      id = R.id.caption_bottom;
      TextView captionBottom = ViewFinder.findChildView(rootView, id);
      if (captionBottom == null) {
        break missingId;
      }

      id = R.id.caption_golden;
      TextView captionGolden = ViewFinder.findChildView(rootView, id);
      if (captionGolden == null) {
        break missingId;
      }

      id = R.id.caption_top;
      TextView captionTop = ViewFinder.findChildView(rootView, id);
      if (captionTop == null) {
        break missingId;
      }

      id = R.id.image;
      CarouselImage image = ViewFinder.findChildView(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewFinder.findChildView(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a missing child is reported before a root that
      // is not a LinearLayout raises ClassCastException.
      return new FragmentCarouselPageBinding((LinearLayout) rootView, captionBottom, captionGolden,
          captionTop, image, title);
    }
    // The message carries the full resource name of the missing ID, so it points at the layout
    // child by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
