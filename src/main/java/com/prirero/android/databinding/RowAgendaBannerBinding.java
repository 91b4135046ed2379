/*
 * Inflates or wraps row_agenda_banner and holds its root FrameLayout, five child views and a
 * nested RowAgendaIndicatorBinding. The single inflate overload passes the inflated root to bind.
 * Bind looks up each required id in turn, and the first one it cannot find ends the lookup with a
 * NullPointerException naming that id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.ViewFinder;

/**
 * Binds row_agenda_banner: the banner image and, over it, the info block (times, title, indicator).
 */
public final class RowAgendaBannerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bannerInfoLayout;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RowAgendaIndicatorBinding indicator;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  private RowAgendaBannerBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout bannerInfoLayout,
      @NonNull TextView endTime, @NonNull ImageView image, @NonNull RowAgendaIndicatorBinding indicator,
      @NonNull TextView startTime, @NonNull TextView title) {
    this.rootView = rootView;
    this.bannerInfoLayout = bannerInfoLayout;
    this.endTime = endTime;
    this.image = image;
    this.indicator = indicator;
    this.startTime = startTime;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added to parent only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_agenda_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaBannerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and breaks out of this block; a full pass returns from inside
    // it, so the code after the block runs only on a miss.
    missingId: {
      RelativeLayout bannerInfoLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, R.id.bannerInfoLayout);
      if (bannerInfoLayout == null) {
        id = R.id.bannerInfoLayout;
        break missingId;
      }
      TextView endTime = (TextView) ViewFinder.findChildViewById(rootView, R.id.endTime);
      if (endTime == null) {
        id = R.id.endTime;
        break missingId;
      }
      ImageView image = (ImageView) ViewFinder.findChildViewById(rootView, R.id.image);
      if (image == null) {
        id = R.id.image;
        break missingId;
      }
      View indicator = ViewFinder.findChildViewById(rootView, R.id.indicator);
      if (indicator == null) {
        id = R.id.indicator;
        break missingId;
      }
      // The nested binding is built from the indicator view as soon as that view is found, before
      // startTime and title are checked.
      RowAgendaIndicatorBinding binding_indicator = RowAgendaIndicatorBinding.bind(indicator);
      TextView startTime = (TextView) ViewFinder.findChildViewById(rootView, R.id.startTime);
      if (startTime == null) {
        id = R.id.startTime;
        break missingId;
      }
      TextView title = (TextView) ViewFinder.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout.
      return new RowAgendaBannerBinding((FrameLayout) rootView, bannerInfoLayout, endTime, image, binding_indicator, startTime, title);
    }
    // Only the first missing view is reported: with both endTime and title absent, the message
    // names endTime, since that lookup breaks out first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
