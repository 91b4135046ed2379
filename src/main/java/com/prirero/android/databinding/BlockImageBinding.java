/*
 * Binds an image block layout: a RelativeLayout root with a BorderDrawable child and a title
 * TextView. bind looks up the two children in order and throws a NullPointerException naming the
 * first missing id. Otherwise it stores both with the root in final fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.BorderDrawable;
import o.ViewFinder;

public final class BlockImageBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind casts the view found under R.id.block_image to BorderDrawable, so the layout must place a
   * view of that type under that id.
   */
  @NonNull
  public final BorderDrawable blockImage;

  @NonNull
  public final TextView blockTitle;

  private BlockImageBinding(@NonNull RelativeLayout rootView, @NonNull BorderDrawable blockImage,
      @NonNull TextView blockTitle) {
    this.rootView = rootView;
    this.blockImage = blockImage;
    this.blockTitle = blockTitle;
  }

  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching is left to the check that
    // follows.
    View root = inflater.inflate(2131623987, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.block_image;
      BorderDrawable blockImage = (BorderDrawable) ViewFinder.findChildViewById(rootView, id);
      if (blockImage == null) {
        break missingId;
      }

      id = R.id.block_title;
      TextView blockTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      return new BlockImageBinding((RelativeLayout) rootView, blockImage, blockTitle);
    }
    // id names the lookup that failed. For example, if block_image is found and block_title is
    // not, the message carries block_title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
