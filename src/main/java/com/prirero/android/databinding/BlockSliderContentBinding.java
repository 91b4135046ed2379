/*
 * Binds a slider layout made of a CirclePageIndicator and an AutoScrollViewPager that are inflated
 * straight into a caller-supplied parent. Unlike the other bindings, its only inflate overload
 * requires a parent and always attaches to it. It then binds against the parent, so getRoot
 * returns that parent rather than a new view. bind finds the indicator first and the pager second,
 * throwing with the resource name of the first missing id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.prirero.sisii16.R;
import com.viewpagerindicator.CirclePageIndicator;

import o.AutoScrollViewPager;
import o.ViewFinder;

public final class BlockSliderContentBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CirclePageIndicator blockPageIndicator;

  @NonNull
  public final AutoScrollViewPager blockPager;

  private BlockSliderContentBinding(@NonNull View rootView,
      @NonNull CirclePageIndicator blockPageIndicator, @NonNull AutoScrollViewPager blockPager) {
    this.rootView = rootView;
    this.blockPageIndicator = blockPageIndicator;
    this.blockPager = blockPager;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockSliderContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the children end up under parent,
    // where bind then searches for them.
    inflater.inflate(2131624000, parent);
    return bind(parent);
  }

  @NonNull
  public static BlockSliderContentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.block_page_indicator;
      CirclePageIndicator blockPageIndicator = ViewFinder.findChildView(rootView, id);
      if (blockPageIndicator == null) {
        break missingId;
      }

      id = R.id.block_pager;
      AutoScrollViewPager blockPager = ViewFinder.findChildView(rootView, id);
      if (blockPager == null) {
        break missingId;
      }

      return new BlockSliderContentBinding(rootView, blockPageIndicator, blockPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
