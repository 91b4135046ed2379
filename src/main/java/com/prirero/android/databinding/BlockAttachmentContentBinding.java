/*
 * Binds an attachment block rooted at a RelativeLayout. It holds a remove button, camera and
 * gallery icons, an image preview, a preview container, a VideoPlayerView, and three
 * RelativeLayout areas for camera, gallery and picker. The inflate overloads create the tree and
 * pass it to bind. bind looks up all nine children and builds the binding only when every one is
 * present. The returned object keeps them as final public fields for the life of the binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirero.sisii16.R;

import ui.VideoPlayerView;
import o.ViewFinder;

public final class BlockAttachmentContentBinding {
  private final RelativeLayout rootView;

  public final Button btnRemove;

  public final ImageView ivCamera;

  public final ImageView ivGallery;

  public final ImageView ivImage;

  public final LinearLayout llPreview;

  public final VideoPlayerView pvVideo;

  public final RelativeLayout rlCamera;

  public final RelativeLayout rlGallery;

  public final RelativeLayout rlPicker;

  private BlockAttachmentContentBinding(RelativeLayout rootView, Button btnRemove,
      ImageView ivCamera, ImageView ivGallery, ImageView ivImage,
      LinearLayout llPreview, VideoPlayerView pvVideo,
      RelativeLayout rlCamera, RelativeLayout rlGallery,
      RelativeLayout rlPicker) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivCamera = ivCamera;
    this.ivGallery = ivGallery;
    this.ivImage = ivImage;
    this.llPreview = llPreview;
    this.pvVideo = pvVideo;
    this.rlCamera = rlCamera;
    this.rlGallery = rlGallery;
    this.rlPicker = rlPicker;
  }

  public final RelativeLayout getRootView() {
    return rootView;
  }

  public final View getRoot() {
    return getRootView();
  }

  public static BlockAttachmentContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the inflater only borrows the parent's layout parameters. The
   * explicit addView is the single place the row joins the parent, and it needs a non-null parent.
   */
  public static BlockAttachmentContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131623973, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockAttachmentContentBinding bind(View rootView) {
    int id;
    // The nine lookups run in a fixed order: btnRemove, ivCamera, ivGallery, ivImage, llPreview,
    // pvVideo, rlCamera, rlGallery, rlPicker. The first null stops the chain. If both ivImage and
    // pvVideo were missing, only ivImage is reported, because the loop never reaches pvVideo.
    missingId: {
      id = R.id.btnRemove;
      Button btnRemove = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llPreview;
      LinearLayout llPreview = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      // A view with this id of another type fails this cast with ClassCastException rather than
      // the missing-view error.
      VideoPlayerView pvVideo = (VideoPlayerView) ViewFinder.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rlCamera;
      RelativeLayout rlCamera = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rlGallery;
      RelativeLayout rlGallery = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rlGallery == null) {
        break missingId;
      }

      id = R.id.rlPicker;
      RelativeLayout rlPicker = (RelativeLayout) ViewFinder.findChildViewById(rootView, id);
      if (rlPicker == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root cast still requires a
      // RelativeLayout.
      return new BlockAttachmentContentBinding((RelativeLayout) rootView, btnRemove, ivCamera,
          ivGallery, ivImage, llPreview, pvVideo, rlCamera, rlGallery, rlPicker);
    }
    // id is the resource of the first child that was not found. Its full resource name is put into
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
