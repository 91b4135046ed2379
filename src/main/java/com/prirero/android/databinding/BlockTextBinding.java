package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.BarrierView;
import o.BorderDrawable;
import o.SessionContainerView;
import o.ViewFinder;

/**
 * A view binding for the text block layout.
 */
public final class BlockTextBinding {

    // region Views.
    /**
     * The root view of this layout.
     */
    private final SessionContainerView rootView;

    /**
     * Resource ID: {@code R.id.block_body}.
     */
    public final TextView blockBody;

    /**
     * Resource ID: {@code R.id.block_left_image}.
     */
    public final BorderDrawable blockLeftImage;

    /**
     * Resource ID: {@code R.id.block_right_image}.
     */
    public final BorderDrawable blockRightImage;

    /**
     * Resource ID: {@code R.id.block_subtitle}.
     */
    public final TextView blockSubtitle;

    /**
     * Resource ID: {@code R.id.block_title}.
     */
    public final TextView blockTitle;

    /**
     * Resource ID: {@code R.id.block_title_image}.
     */
    public final ImageView blockTitleImage;

    /**
     * Resource ID: {@code R.id.coloured_side_tag}.
     */
    public final View colouredSideTag;

    /**
     * Resource ID: {@code R.id.left_barrier}.
     */
    public final BarrierView leftBarrier;

    /**
     * Resource ID: {@code R.id.llTexts}.
     */
    public final LinearLayout llTexts;
    // endregion Views.

    // region Constructor, getters, and static inflation methods.
    /**
     * Initializes a {@link BlockTextBinding}.
     *
     * @param rootView the root view of the layout
     */
    private BlockTextBinding(
            SessionContainerView rootView,
            TextView blockBody,
            BorderDrawable blockLeftImage,
            BorderDrawable blockRightImage,
            TextView blockSubtitle,
            TextView blockTitle,
            ImageView blockTitleImage,
            View colouredSideTag,
            BarrierView leftBarrier,
            LinearLayout llTexts
    ) {
        // Reached only from bind, after every view has passed its null check.
        this.rootView = rootView;
        this.blockBody = blockBody;
        this.blockLeftImage = blockLeftImage;
        this.blockRightImage = blockRightImage;
        this.blockSubtitle = blockSubtitle;
        this.blockTitle = blockTitle;
        this.blockTitleImage = blockTitleImage;
        this.colouredSideTag = colouredSideTag;
        this.leftBarrier = leftBarrier;
        this.llTexts = llTexts;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return the root view of the layout
     */
    public final View getRoot() {
        // This is the same object as getRootView, widened to View.
        return getRootView();
    }

    /**
     * Returns the root view of the layout.
     *
     * @return the root view of the layout
     */
    public final SessionContainerView getRootView() {
        return this.rootView;
    }

    /**
     * Inflates a new instance of {@link BlockTextBinding} from the specified
     * {@link LayoutInflater}.
     *
     * @param inflater the inflater to use to inflate this layout
     *
     * @return a new instance of {@link BlockTextBinding}
     */
    public static BlockTextBinding inflate(LayoutInflater inflater) {
        // No parent means the root's layout params are not generated from any container.
        return BlockTextBinding.inflate(inflater, /* parent */ null, /* attachToParent */ false);
    }

    /**
     * Inflates a new instance of {@link BlockTextBinding} from the specified
     * {@link LayoutInflater}.
     *
     * @param inflater the inflater to use to inflate this layout
     * @param parent the parent view group
     *
     * @return a new instance of {@link BlockTextBinding}
     */
    public static BlockTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, is returned and bound.
        // The parent only supplies layout params here.
        View rootView = inflater.inflate(2131624004, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(rootView);
        }

        return BlockTextBinding.bind(rootView);
    }

    /**
     * Finds views in the specified root and creates a binding.
     *
     * @param rootView the root view to bind to
     *
     * @return a new instance of {@link BlockTextBinding}
     */
    public static BlockTextBinding bind(View rootView) {
        int id;
        // Lookups run in a fixed order, updating id so the exception names the missing view. Both
        // side images, the barrier and the title image are all required. A view of the wrong type
        // fails its cast with a ClassCastException.
        id = R.id.block_body;
        TextView blockBody = (TextView) ViewFinder.find(rootView, id);
        if (blockBody == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.block_left_image;
        BorderDrawable blockLeftImage = (BorderDrawable) ViewFinder.find(rootView, id);
        if (blockLeftImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.block_right_image;
        BorderDrawable blockRightImage = (BorderDrawable) ViewFinder.find(rootView, id);
        if (blockRightImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.block_subtitle;
        TextView blockSubtitle = (TextView) ViewFinder.find(rootView, id);
        if (blockSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.block_title;
        TextView blockTitle = (TextView) ViewFinder.find(rootView, id);
        if (blockTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.block_title_image;
        ImageView blockTitleImage = (ImageView) ViewFinder.find(rootView, id);
        if (blockTitleImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.coloured_side_tag;
        // There is no cast here, so any view type carrying this ID is accepted.
        View colouredSideTag = ViewFinder.find(rootView, id);
        if (colouredSideTag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.left_barrier;
        BarrierView leftBarrier = (BarrierView) ViewFinder.find(rootView, id);
        if (leftBarrier == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.llTexts;
        LinearLayout llTexts = (LinearLayout) ViewFinder.find(rootView, id);
        if (llTexts == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root must be a SessionContainerView. This also applies when this layout is bound as
        // the nested content of BlockTextElevatedBinding.
        return new BlockTextBinding((SessionContainerView)rootView, blockBody, blockLeftImage, blockRightImage, blockSubtitle, blockTitle, blockTitleImage, colouredSideTag, leftBarrier, llTexts);
    }
    // endregion Constructor, getters, and static inflation methods.
}
