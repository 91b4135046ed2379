/*
 * Gives callers typed references to the child views of one inflated feed-topic layout, so they
 * read fields instead of repeating lookups. Both inflate overloads build the view tree and hand it
 * to bind. bind resolves nineteen child ids in a fixed order, reuses the root itself as
 * tvMainLayout, and calls the private constructor only once every lookup has succeeded. The first
 * absent id aborts binding with a NullPointerException naming that resource, so a half-filled
 * instance never exists. Every reference is final and set once, so it never changes after
 * construction.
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

import ui.CenterGuideline;
import o.SessionContainerView;
import ui.VideoPlayerView;
import o.ViewFinder;

public final class BlockFeedTopicBinding {
  @NonNull
  private final SessionContainerView rootView;

  @NonNull
  public final TextView btnExpand;

  @NonNull
  public final View footerBlockLineSeparator;

  @NonNull
  public final CenterGuideline gCenter;

  @NonNull
  public final ImageView ivContextualMenu;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivSupplementary;

  @NonNull
  public final LinearLayout llAttachments;

  @NonNull
  public final LinearLayout llFooterBlock;

  @NonNull
  public final LinearLayout llInnerBlocks;

  @NonNull
  public final LinearLayout llLeftActions;

  @NonNull
  public final LinearLayout llModeratorFooter;

  @NonNull
  public final LinearLayout llRightActions;

  @NonNull
  public final View moderatorBarBlockLineSeparator;

  @NonNull
  public final VideoPlayerView pvVideo;

  @NonNull
  public final SessionContainerView rlImage;

  @NonNull
  public final TextView tvDescription;

  /**
   * This is the same object as rootView, because bind assigns the root here instead of looking up
   * a child. A change made through either reference affects one view.
   */
  @NonNull
  public final SessionContainerView tvMainLayout;

  @NonNull
  public final TextView tvSupplementary;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every argument; the constructor itself checks nothing.
   */
  private BlockFeedTopicBinding(@NonNull SessionContainerView rootView, @NonNull TextView btnExpand,
      @NonNull View footerBlockLineSeparator, @NonNull CenterGuideline gCenter,
      @NonNull ImageView ivContextualMenu, @NonNull ImageView ivImage,
      @NonNull ImageView ivSupplementary, @NonNull LinearLayout llAttachments,
      @NonNull LinearLayout llFooterBlock, @NonNull LinearLayout llInnerBlocks,
      @NonNull LinearLayout llLeftActions, @NonNull LinearLayout llModeratorFooter,
      @NonNull LinearLayout llRightActions, @NonNull View moderatorBarBlockLineSeparator,
      @NonNull VideoPlayerView pvVideo, @NonNull SessionContainerView rlImage,
      @NonNull TextView tvDescription, @NonNull SessionContainerView tvMainLayout,
      @NonNull TextView tvSupplementary, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.footerBlockLineSeparator = footerBlockLineSeparator;
    this.gCenter = gCenter;
    this.ivContextualMenu = ivContextualMenu;
    this.ivImage = ivImage;
    this.ivSupplementary = ivSupplementary;
    this.llAttachments = llAttachments;
    this.llFooterBlock = llFooterBlock;
    this.llInnerBlocks = llInnerBlocks;
    this.llLeftActions = llLeftActions;
    this.llModeratorFooter = llModeratorFooter;
    this.llRightActions = llRightActions;
    this.moderatorBarBlockLineSeparator = moderatorBarBlockLineSeparator;
    this.pvVideo = pvVideo;
    this.rlImage = rlImage;
    this.tvDescription = tvDescription;
    this.tvMainLayout = tvMainLayout;
    this.tvSupplementary = tvSupplementary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Delegates to getRootView, so both accessors return the same object; this one only widens the
   * type to View.
   */
  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  @NonNull
  public final SessionContainerView getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockFeedTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockFeedTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, then adds the root by hand below. A non-null parent still
    // lets the inflater build matching layout params. attachToParent true needs a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(2131623983, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a child is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  /**
   * Accepts any inflated tree that carries these ids, not only one built by inflate. The root must
   * be a SessionContainerView, which is checked by the cast once the earlier lookups pass.
   */
  @NonNull
  public static BlockFeedTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
    // For example, if btnExpand and footerBlockLineSeparator are found but gCenter is null, the
    // message is built from R.id.gCenter.
    missingId: {
      id = R.id.btnExpand;
      // Each result is cast before its null check, so a view of the wrong type under this id
      // throws ClassCastException rather than the missing-view error.
      TextView btnExpand = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.footerBlockLineSeparator;
      View footerBlockLineSeparator = ViewFinder.findChildViewById(rootView, id);
      if (footerBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.gCenter;
      CenterGuideline gCenter = (CenterGuideline) ViewFinder.findChildViewById(rootView, id);
      if (gCenter == null) {
        break missingId;
      }

      id = R.id.ivContextualMenu;
      ImageView ivContextualMenu = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivContextualMenu == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivSupplementary;
      ImageView ivSupplementary = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (ivSupplementary == null) {
        break missingId;
      }

      id = R.id.llAttachments;
      LinearLayout llAttachments = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llAttachments == null) {
        break missingId;
      }

      id = R.id.llFooterBlock;
      LinearLayout llFooterBlock = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llFooterBlock == null) {
        break missingId;
      }

      id = R.id.llInnerBlocks;
      LinearLayout llInnerBlocks = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llInnerBlocks == null) {
        break missingId;
      }

      id = R.id.llLeftActions;
      LinearLayout llLeftActions = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llLeftActions == null) {
        break missingId;
      }

      id = R.id.llModeratorFooter;
      LinearLayout llModeratorFooter = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llModeratorFooter == null) {
        break missingId;
      }

      id = R.id.llRightActions;
      LinearLayout llRightActions = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (llRightActions == null) {
        break missingId;
      }

      id = R.id.moderatorBarBlockLineSeparator;
      View moderatorBarBlockLineSeparator = ViewFinder.findChildViewById(rootView, id);
      if (moderatorBarBlockLineSeparator == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      VideoPlayerView pvVideo = (VideoPlayerView) ViewFinder.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.rlImage;
      SessionContainerView rlImage = (SessionContainerView) ViewFinder.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // This step does no lookup and cannot fail, so id is left unchanged here.
      SessionContainerView tvMainLayout = (SessionContainerView) rootView;

      id = R.id.tvSupplementary;
      TextView tvSupplementary = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvSupplementary == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root passed here is the same
      // reference passed as tvMainLayout.
      return new BlockFeedTopicBinding((SessionContainerView) rootView, btnExpand,
          footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivSupplementary,
          llAttachments, llFooterBlock, llInnerBlocks, llLeftActions, llModeratorFooter,
          llRightActions, moderatorBarBlockLineSeparator, pvVideo, rlImage, tvDescription,
          tvMainLayout, tvSupplementary, tvTime, tvTitle);
    }
    // Only reachable through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the id named, instead of leaving a null field to fail later at first
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
