package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.BorderDrawable;
import o.CommentImageView;
import o.GuidelineView;
import o.ViewFinder;
import o.RootLayout;

/**
 * A view binding for the social feed comment block layout.
 */
public final class BlockSocialFeedCommentBinding {

    // region Views.
    /**
     * The root view of this layout.
     */
    private final RootLayout rootView;

    /**
     * Resource ID: {@code R.id.btnExpand}.
     */
    public final TextView btnExpand;

    /**
     * Resource ID: {@code R.id.gCenter}.
     */
    public final GuidelineView gCenter;

    /**
     * Resource ID: {@code R.id.ivCommentImage}.
     */
    public final CommentImageView ivCommentImage;

    /**
     * Resource ID: {@code R.id.ivProfile}.
     */
    public final BorderDrawable ivProfile;

    /**
     * Resource ID: {@code R.id.llAttachments}.
     */
    public final LinearLayout llAttachments;

    /**
     * Resource ID: {@code R.id.llLeftActions}.
     */
    public final LinearLayout llLeftActions;

    /**
     * Resource ID: {@code R.id.llRightActions}.
     */
    public final LinearLayout llRightActions;

    /**
     * Resource ID: {@code R.id.tvComment}.
     */
    public final TextView tvComment;

    /**
     * Resource ID: {@code R.id.tvInfo}.
     */
    public final TextView tvInfo;

    /**
     * Resource ID: {@code R.id.tvName}.
     */
    public final TextView tvName;

    /**
     * Resource ID: {@code R.id.tvTime}.
     */
    public final TextView tvTime;
    // endregion Views.

    // region Constructor, getters, and static inflation methods.
    /**
     * Initializes a {@link BlockSocialFeedCommentBinding}.
     *
     * @param rootView the root view of the layout
     */
    private BlockSocialFeedCommentBinding(
            RootLayout rootView,
            TextView btnExpand,
            GuidelineView gCenter,
            CommentImageView ivCommentImage,
            BorderDrawable ivProfile,
            LinearLayout llAttachments,
            LinearLayout llLeftActions,
            LinearLayout llRightActions,
            TextView tvComment,
            TextView tvInfo,
            TextView tvName,
            TextView tvTime
    ) {
        // The constructor is private, so every instance comes from bind, which has already thrown
        // for any missing view. All fields below are therefore non-null.
        this.rootView = rootView;
        this.btnExpand = btnExpand;
        this.gCenter = gCenter;
        this.ivCommentImage = ivCommentImage;
        this.ivProfile = ivProfile;
        this.llAttachments = llAttachments;
        this.llLeftActions = llLeftActions;
        this.llRightActions = llRightActions;
        this.tvComment = tvComment;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return the root view of the layout
     */
    public final View getRoot() {
        // This returns the same object as getRootView, typed as a plain View for callers that do
        // not need RootLayout.
        return getRootView();
    }

    /**
     * Returns the root view of the layout.
     *
     * @return the root view of the layout
     */
    public final RootLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates a new instance of {@link BlockSocialFeedCommentBinding} from the specified
     * {@link LayoutInflater}.
     *
     * @param inflater the inflater to use to inflate this layout
     *
     * @return a new instance of {@link BlockSocialFeedCommentBinding}
     */
    public static BlockSocialFeedCommentBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout params are not resolved against any container. They
        // must be set when the view is added elsewhere.
        return BlockSocialFeedCommentBinding.inflate(inflater, /* parent */ null, /* attachToParent */ false);
    }

    /**
     * Inflates a new instance of {@link BlockSocialFeedCommentBinding} from the specified
     * {@link LayoutInflater}.
     *
     * @param inflater the inflater to use to inflate this layout
     * @param parent the parent view group
     *
     * @return a new instance of {@link BlockSocialFeedCommentBinding}
     */
    public static BlockSocialFeedCommentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false so the inflater can build layout params for
        // the root without adding it. Attaching happens separately, so the returned view is always
        // the new root, never the parent.
        View rootView = inflater.inflate(2131624002, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }

        return BlockSocialFeedCommentBinding.bind(rootView);
    }

    /**
     * Finds views in the specified root and creates a binding.
     *
     * @param rootView the root view to bind to
     *
     * @return a new instance of {@link BlockSocialFeedCommentBinding}
     */
    public static BlockSocialFeedCommentBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup so the exception message names the view that failed.
        // Lookups run in this fixed order, and the first missing view stops the bind before
        // anything is constructed. A view found under the right ID but with another type fails its
        // cast with a ClassCastException instead.
        id = R.id.btnExpand;
        TextView btnExpand = (TextView) ViewFinder.find(rootView, id);
        if (btnExpand == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.gCenter;
        GuidelineView gCenter = (GuidelineView) ViewFinder.find(rootView, id);
        if (gCenter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivCommentImage;
        CommentImageView ivCommentImage = (CommentImageView) ViewFinder.find(rootView, id);
        if (ivCommentImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.ivProfile;
        BorderDrawable ivProfile = (BorderDrawable) ViewFinder.find(rootView, id);
        if (ivProfile == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.llAttachments;
        LinearLayout llAttachments = (LinearLayout) ViewFinder.find(rootView, id);
        if (llAttachments == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.llLeftActions;
        LinearLayout llLeftActions = (LinearLayout) ViewFinder.find(rootView, id);
        if (llLeftActions == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.llRightActions;
        LinearLayout llRightActions = (LinearLayout) ViewFinder.find(rootView, id);
        if (llRightActions == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvComment;
        TextView tvComment = (TextView) ViewFinder.find(rootView, id);
        if (tvComment == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvInfo;
        TextView tvInfo = (TextView) ViewFinder.find(rootView, id);
        if (tvInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvName;
        TextView tvName = (TextView) ViewFinder.find(rootView, id);
        if (tvName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvTime;
        TextView tvTime = (TextView) ViewFinder.find(rootView, id);
        if (tvTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rootView itself must be a RootLayout. Any other root type fails this cast, but only
        // after all child lookups have succeeded.
        return new BlockSocialFeedCommentBinding((RootLayout)rootView, btnExpand, gCenter, ivCommentImage, ivProfile, llAttachments, llLeftActions, llRightActions, tvComment, tvInfo, tvName, tvTime);
    }
    // endregion Constructor, getters, and static inflation methods.
}
