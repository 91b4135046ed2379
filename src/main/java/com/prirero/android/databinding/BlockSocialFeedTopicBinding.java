package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.GuidelineView;
import o.ViewFinder;
import o.RootLayout;

/**
 * A view binding for the social feed topic block layout.
 */
public final class BlockSocialFeedTopicBinding {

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
     * Resource ID: {@code R.id.ivTopicBanner}.
     */
    public final ImageView ivTopicBanner;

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
     * Resource ID: {@code R.id.tvDescription}.
     */
    public final TextView tvDescription;

    /**
     * Resource ID: {@code R.id.tvTime}.
     */
    public final TextView tvTime;

    /**
     * Resource ID: {@code R.id.tvTitle}.
     */
    public final TextView tvTitle;
    // endregion Views.

    // region Constructor, getters, and static inflation methods.
    /**
     * Initializes a {@link BlockSocialFeedTopicBinding}.
     *
     * @param rootView the root view of the layout
     */
    private BlockSocialFeedTopicBinding(
            RootLayout rootView,
            TextView btnExpand,
            GuidelineView gCenter,
            ImageView ivTopicBanner,
            LinearLayout llAttachments,
            LinearLayout llLeftActions,
            LinearLayout llRightActions,
            TextView tvDescription,
            TextView tvTime,
            TextView tvTitle
    ) {
        // Only bind calls this private constructor, and it has null-checked every view first, so
        // no field here is ever null.
        this.rootView = rootView;
        this.btnExpand = btnExpand;
        this.gCenter = gCenter;
        this.ivTopicBanner = ivTopicBanner;
        this.llAttachments = llAttachments;
        this.llLeftActions = llLeftActions;
        this.llRightActions = llRightActions;
        this.tvDescription = tvDescription;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return the root view of the layout
     */
    public final View getRoot() {
        // This is the same object as getRootView, exposed as View.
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
     * Inflates a new instance of {@link BlockSocialFeedTopicBinding} from the specified
     * {@link LayoutInflater}.
     *
     * @param inflater the inflater to use to inflate this layout
     *
     * @return a new instance of {@link BlockSocialFeedTopicBinding}
     */
    public static BlockSocialFeedTopicBinding inflate(LayoutInflater inflater) {
        // With a null parent, no layout params are generated for the root, so the caller supplies
        // them when adding the view.
        return BlockSocialFeedTopicBinding.inflate(inflater, /* parent */ null, /* attachToParent */ false);
    }

    /**
     * Inflates a new instance of {@link BlockSocialFeedTopicBinding} from the specified
     * {@link LayoutInflater}.
     *
     * @param inflater the inflater to use to inflate this layout
     * @param parent the parent view group
     *
     * @return a new instance of {@link BlockSocialFeedTopicBinding}
     */
    public static BlockSocialFeedTopicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the inflated root rather than
        // the parent. The parent is still used to build the root's layout params.
        View rootView = inflater.inflate(2131624003, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }

        return BlockSocialFeedTopicBinding.bind(rootView);
    }

    /**
     * Finds views in the specified root and creates a binding.
     *
     * @param rootView the root view to bind to
     *
     * @return a new instance of {@link BlockSocialFeedTopicBinding}
     */
    public static BlockSocialFeedTopicBinding bind(View rootView) {
        int id;
        // Each lookup updates id first so the thrown message carries the failing view's resource
        // name. The first absent view in this order aborts the bind. A view of the wrong type
        // throws a ClassCastException at its cast.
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
        id = R.id.ivTopicBanner;
        ImageView ivTopicBanner = (ImageView) ViewFinder.find(rootView, id);
        if (ivTopicBanner == null) {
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
        id = R.id.tvDescription;
        TextView tvDescription = (TextView) ViewFinder.find(rootView, id);
        if (tvDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvTime;
        TextView tvTime = (TextView) ViewFinder.find(rootView, id);
        if (tvTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvTitle;
        TextView tvTitle = (TextView) ViewFinder.find(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root must be a RootLayout, or this cast throws once all children have been found.
        return new BlockSocialFeedTopicBinding((RootLayout)rootView, btnExpand, gCenter, ivTopicBanner, llAttachments, llLeftActions, llRightActions, tvDescription, tvTime, tvTitle);
    }
    // endregion Constructor, getters, and static inflation methods.
}
