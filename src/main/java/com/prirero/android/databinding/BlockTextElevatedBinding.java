package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.sisii16.R;

import o.RootLayout;
import o.ViewFinder;

/**
 * A view binding for the elevated text block layout.
 */
public final class BlockTextElevatedBinding {

    // region Views.
    /**
     * The root view of this layout.
     */
    private final RootLayout rootView;

    /**
     * Resource ID: {@code R.id.content}.
     */
    public final BlockTextBinding content;
    // endregion Views.

    // region Constructor, getters, and static inflation methods.
    /**
     * Initializes a {@link BlockTextElevatedBinding}.
     *
     * @param rootView the root view of the layout
     */
    private BlockTextElevatedBinding(
            RootLayout rootView,
            BlockTextBinding content
    ) {
        // content is a whole nested binding, not a single view. Its own fields are all non-null
        // after its bind.
        this.rootView = rootView;
        this.content = content;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return the root view of the layout
     */
    public final View getRoot() {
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
     * Inflates a new instance of {@link BlockTextElevatedBinding} from the specified
     * {@link LayoutInflater}.
     *
     * @param inflater the inflater to use to inflate this layout
     *
     * @return a new instance of {@link BlockTextElevatedBinding}
     */
    public static BlockTextElevatedBinding inflate(LayoutInflater inflater) {
        // Without a parent, no layout params are generated for the root.
        return BlockTextElevatedBinding.inflate(inflater, /* parent */ null, /* attachToParent */ false);
    }

    /**
     * Inflates a new instance of {@link BlockTextElevatedBinding} from the specified
     * {@link LayoutInflater}.
     *
     * @param inflater the inflater to use to inflate this layout
     * @param parent the parent view group
     *
     * @return a new instance of {@link BlockTextElevatedBinding}
     */
    public static BlockTextElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this root rather than the parent. A true
        // attachToParent then requires a non-null parent for addView.
        View rootView = inflater.inflate(2131624005, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return BlockTextElevatedBinding.bind(rootView);
    }

    /**
     * Finds views in the specified root and creates a binding.
     *
     * @param rootView the root view to bind to
     *
     * @return a new instance of {@link BlockTextElevatedBinding}
     */
    public static BlockTextElevatedBinding bind(View rootView) {
        int id;
        id = R.id.content;
        // The view found here is the root of a nested text block. Its children are looked up
        // beneath it, not beneath rootView.
        View blockTextView = ViewFinder.find(rootView, id);
        if (blockTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The nested bind can still throw for any text block view missing under content. It also
        // requires that view to be a SessionContainerView.
        BlockTextBinding content = BlockTextBinding.bind(blockTextView);
        // The outer root must be a RootLayout, or this cast throws after the nested bind has
        // succeeded.
        return new BlockTextElevatedBinding((RootLayout)rootView, content);
    }
    // endregion Constructor, getters, and static inflation methods.
}
