package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o.RootLayout;

/**
 * A view binding for the elevated toggle block layout.
 */
public final class BlockToggleElevatedBinding {

    // region Views.
    /**
     * The root view of this layout.
     */
    private final RootLayout rootView;
    // endregion Views.

    // region Constructor, getters, and static inflation methods.
    /**
     * Initializes a {@link BlockToggleElevatedBinding}.
     *
     * @param rootView the root view of the layout
     */
    private BlockToggleElevatedBinding(
            RootLayout rootView
    ) {
        // The root is the only field. This layout exposes no child views.
        this.rootView = rootView;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return the root view of the layout
     */
    public final View getRoot() {
        // This is the same object as getRootView, typed as View.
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
     * Inflates a new instance of {@link BlockToggleElevatedBinding} from the specified
     * {@link LayoutInflater}.
     *
     * @param inflater the inflater to use to inflate this layout
     *
     * @return a new instance of {@link BlockToggleElevatedBinding}
     */
    public static BlockToggleElevatedBinding inflate(LayoutInflater inflater) {
        // Without a parent, no layout params are generated for the root.
        return BlockToggleElevatedBinding.inflate(inflater, /* parent */ null, /* attachToParent */ false);
    }

    /**
     * Inflates a new instance of {@link BlockToggleElevatedBinding} from the specified
     * {@link LayoutInflater}.
     *
     * @param inflater the inflater to use to inflate this layout
     * @param parent the parent view group
     *
     * @return a new instance of {@link BlockToggleElevatedBinding}
     */
    public static BlockToggleElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns this root, not the parent. A true
        // attachToParent then needs a non-null parent.
        View rootView = inflater.inflate(2131624007, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        return BlockToggleElevatedBinding.bind(rootView);
    }

    /**
     * Creates a binding for the specified root.
     *
     * @param rootView the root view to bind to
     *
     * @return a new instance of {@link BlockToggleElevatedBinding}
     */
    public static BlockToggleElevatedBinding bind(View rootView) {
        // With no child lookups, nothing else would reject a null root. Casting null succeeds in
        // Java, so without this check a binding with a null root could be created.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A non-null root of any type other than RootLayout throws a ClassCastException here.
        return new BlockToggleElevatedBinding((RootLayout)rootView);
    }
    // endregion Constructor, getters, and static inflation methods.
}
