/*
 * Holds typed references to the views of one feed comment block layout, so callers can reach them
 * without repeated lookups. Instances come only from bind, which inflate calls after inflating the
 * layout. bind looks up each required child by id and stops with the name of the first missing
 * one, or passes every found view to the private constructor. The root is kept both as rootView
 * and as tvMainLayout, so both fields point to the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.BorderDrawable;
import o.GuidelineView;
import o.SessionContainerView;
import o.ViewFinder;
import ui.VideoPlayerView;

/**
 * Every view field is final and set once in the constructor, so none is null after bind returns.
 */
public final class BlockFeedCommentBinding {

    /**
     * Container for the image.
     */
    public final SessionContainerView rlImage;
    
    /**
     * Root of the inflated layout, returned by getRootView and, widened to View, by getRoot.
     */
    private final SessionContainerView rootView;

    public final TextView btnExpand;

    public final View footerBlockLineSeparator;

    public final GuidelineView gCenter;

    public final ImageView ivContextualMenu;

    public final ImageView ivImage;

    /**
     * Image for profile.
     */
    public final BorderDrawable ivProfile;

    /**
     * Image that indicates a post as supplementary.
     */
    public final ImageView ivSupplementary;

    /**
     * Container for attachments.
     */
    public final LinearLayout llAttachments;

    /**
     * Footer block.
     */
    public final LinearLayout llFooterBlock;

    /**
     * Wrapper for inner blocks.
     */
    public final LinearLayout llInnerBlocks;

    /**
     * Container for action buttons.
     */
    public final LinearLayout llLeftActions;

    /**
     * Container for the moderator footer.
     */
    public final LinearLayout llModeratorFooter;

    /**
     * Container for action buttons.
     */
    public final LinearLayout llRightActions;

    public final View moderatorBarBlockLineSeparator;

    /**
     * Player for attached video.
     */
    public final VideoPlayerView pvVideo;

    /**
     * Text displaying the comment.
     */
    public final TextView tvComment;

    /**
     * Text displaying additional info.
     */
    public final TextView tvInfo;

    /**
     * Top-level container.
     */
    public final SessionContainerView tvMainLayout;

    /**
     * Text displaying name of the feed entry creator.
     */
    public final TextView tvName;

    /**
     * Text displaying whether post is supplementary.
     */
    public final TextView tvSupplementary;

    /**
     * Returns the same object as getRootView, typed as View for callers that need only the base
     * type.
     */
    public final View getRoot() {
        return getRootView();
    }

    /**
     * Private, so instances are built only by bind after every lookup has succeeded. The argument
     * order must match the call at the end of bind; several neighbouring parameters share a type,
     * and a swap would still compile.
     */
    private BlockFeedCommentBinding(SessionContainerView rootView,
                                    TextView btnExpand, View footerBlockLineSeparator,
                                    GuidelineView gCenter, ImageView ivContextualMenu,
                                    ImageView ivImage, BorderDrawable ivProfile,
                                    ImageView ivSupplementary, LinearLayout llAttachments,
                                    LinearLayout llFooterBlock, LinearLayout llInnerBlocks,
                                    LinearLayout llLeftActions, LinearLayout llModeratorFooter,
                                    LinearLayout llRightActions, View moderatorBarBlockLineSeparator,
                                    VideoPlayerView pvVideo, SessionContainerView rlImage,
                                    TextView tvComment, TextView tvInfo,
                                    SessionContainerView tvMainLayout, TextView tvName,
                                    TextView tvSupplementary) {
        this.rootView = rootView;
        this.btnExpand = btnExpand;
        this.footerBlockLineSeparator = footerBlockLineSeparator;
        this.gCenter = gCenter;
        this.ivContextualMenu = ivContextualMenu;
        this.ivImage = ivImage;
        this.ivProfile = ivProfile;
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
        this.tvComment = tvComment;
        this.tvInfo = tvInfo;
        this.tvMainLayout = tvMainLayout;
        this.tvName = tvName;
        this.tvSupplementary = tvSupplementary;
    }

    public final SessionContainerView getRootView() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attachment, so the root is returned detached and no
     * container supplies its layout params.
     */
    public static BlockFeedCommentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or the addView call throws a
     * NullPointerException.
     */
    public static BlockFeedCommentBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // Layout resource of this binding.
        View root = inflater.inflate(2131623980, parent, false);
        // The inflater is always told not to attach, so the parent only shapes the root's layout
        // params and attaching happens here. Because this runs before bind, a missing view is
        // reported after the root has already been added to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the required children in a fixed order, and the first null result ends the labeled
     * block with id still holding that view's id. Example: if btnExpand and
     * footerBlockLineSeparator are found but gCenter is not, id equals R.id.gCenter when the break
     * runs, and no later view is looked up.
     */
    public static BlockFeedCommentBinding bind(View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        // The label lets each failed lookup skip straight to the error path; only a complete set
        // of views reaches the return inside the block.
        missingId: {
            id = R.id.btnExpand;
            // The cast throws a ClassCastException if the view under this id has another type, so
            // a type mismatch is not reported as a missing view.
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
            GuidelineView gCenter = (GuidelineView) ViewFinder.findChildViewById(rootView, id);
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

            id = R.id.ivProfile;
            BorderDrawable ivProfile = (BorderDrawable) ViewFinder.findChildViewById(rootView, id);
            if (ivProfile == null) {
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
            // Has the same type as the root but is looked up by its own id, unlike tvMainLayout.
            SessionContainerView rlImage = (SessionContainerView) ViewFinder.findChildViewById(rootView, id);
            if (rlImage == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so this step never breaks out and leaves id
            // unchanged. A root of another type throws a ClassCastException here instead.
            SessionContainerView tvMainLayout = (SessionContainerView) rootView;

            id = R.id.tvName;
            TextView tvName = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvSupplementary;
            TextView tvSupplementary = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvSupplementary == null) {
                break missingId;
            }

            // The root is cast a second time for the rootView field, so rootView and tvMainLayout
            // refer to the same object.
            return new BlockFeedCommentBinding((SessionContainerView) rootView, btnExpand,
                    footerBlockLineSeparator, gCenter, ivContextualMenu, ivImage, ivProfile,
                    ivSupplementary, llAttachments, llFooterBlock, llInnerBlocks, llLeftActions,
                    llModeratorFooter, llRightActions, moderatorBarBlockLineSeparator, pvVideo,
                    rlImage, tvComment, tvInfo, tvMainLayout, tvName, tvSupplementary);
        }
        // Reached only through a break, with id holding the first missing view's id;
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
