/*
 * Holds typed references to the nine child views of an inline feed block layout, plus its root.
 * inflate builds the layout and hands it to bind. bind looks up each child by id in a fixed order,
 * then either passes all of them to the private constructor or throws with the name of the first
 * id it could not find. Unlike the comment block binding, the root is stored only as rootView.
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
import o.SessionContainerView;
import o.ViewFinder;

public final class BlockFeedInlineBinding {

    /**
     * Root of the inflated layout, the same object returned by getRootView and getRoot.
     */
    private final SessionContainerView rootView;

    public final ImageView ivCommentImage;

    /**
     * Image for profile.
     */
    public final BorderDrawable ivProfile;

    /**
     * Container for actions.
     */
    public final LinearLayout llActions;

    /**
     * Wrapper for inner blocks.
     */
    public final LinearLayout llInnerBlocks;

    public final ImageView playFullScreenVideo;

    /**
     * Container for the image.
     */
    public final SessionContainerView rlImage;

    /**
     * Text displaying the comment.
     */
    public final TextView tvComment;

    /**
     * Text displaying name of the feed entry creator.
     */
    public final TextView tvName;

    /**
     * Text displaying the time.
     */
    public final TextView tvTime;

    /**
     * Delegates to getRootView, widening the type to View.
     */
    public final View getRoot() {
        return getRootView();
    }

    /**
     * Reached only from bind once all nine lookups succeed. The argument order must match that
     * call, since neighbouring parameters share types and a swap would still compile.
     */
    private BlockFeedInlineBinding(SessionContainerView rootView,
                                   ImageView ivCommentImage, BorderDrawable ivProfile,
                                   LinearLayout llActions, LinearLayout llInnerBlocks,
                                   ImageView playFullScreenVideo, SessionContainerView rlImage,
                                   TextView tvComment, TextView tvName,
                                   TextView tvTime) {
        this.rootView = rootView;
        this.ivCommentImage = ivCommentImage;
        this.ivProfile = ivProfile;
        this.llActions = llActions;
        this.llInnerBlocks = llInnerBlocks;
        this.playFullScreenVideo = playFullScreenVideo;
        this.rlImage = rlImage;
        this.tvComment = tvComment;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    public final SessionContainerView getRootView() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment, so the root is returned detached.
     */
    public static BlockFeedInlineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws a
     * NullPointerException.
     */
    public static BlockFeedInlineBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // Layout resource of this binding.
        View root = inflater.inflate(2131623982, parent, false);
        // The inflater is passed false and the root is added here instead. Since this runs before
        // bind, a missing view is reported after the root has already joined the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each failed lookup breaks out of the labeled block with id left on that view, so only the
     * first missing id is reported. Example: if ivCommentImage, ivProfile and llActions are found
     * but llInnerBlocks is not, the message names R.id.llInnerBlocks, and the views from
     * playFullScreenVideo on are never looked up.
     */
    public static BlockFeedInlineBinding bind(View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.ivCommentImage;
            // A view found under this id but of another type fails the cast with a
            // ClassCastException rather than the missing-view error.
            ImageView ivCommentImage = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivCommentImage == null) {
                break missingId;
            }

            id = R.id.ivProfile;
            BorderDrawable ivProfile = (BorderDrawable) ViewFinder.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.llActions;
            LinearLayout llActions = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llActions == null) {
                break missingId;
            }

            id = R.id.llInnerBlocks;
            LinearLayout llInnerBlocks = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (llInnerBlocks == null) {
                break missingId;
            }

            id = R.id.playFullScreenVideo;
            ImageView playFullScreenVideo = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (playFullScreenVideo == null) {
                break missingId;
            }

            id = R.id.rlImage;
            SessionContainerView rlImage = (SessionContainerView) ViewFinder.findChildViewById(rootView, id);
            if (rlImage == null) {
                break missingId;
            }

            id = R.id.tvComment;
            TextView tvComment = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not a SessionContainerView fails
            // here, after all children were found.
            return new BlockFeedInlineBinding((SessionContainerView) rootView, ivCommentImage,
                    ivProfile, llActions, llInnerBlocks, playFullScreenVideo, rlImage, tvComment,
                    tvName, tvTime);
        }
        // Reached only through a break, with id naming the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
