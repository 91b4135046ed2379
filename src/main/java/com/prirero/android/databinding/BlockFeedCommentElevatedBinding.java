/*
 * Wraps the root view of the elevated feed comment layout, and that root is the only view it
 * exposes. inflate builds the layout, and bind checks and casts the root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ui.CommentRootView;

public final class BlockFeedCommentElevatedBinding {

    private final CommentRootView rootView;

    public final View getRoot() {
        return getRootView();
    }

    private BlockFeedCommentElevatedBinding(CommentRootView rootView) {
        this.rootView = rootView;
    }

    public final CommentRootView getRootView() {
        return rootView;
    }

    public static BlockFeedCommentElevatedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlockFeedCommentElevatedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Layout resource of this binding.
        View root = inflater.inflate(2131623981, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up no children, so it fails only on a null root, reported with the message rootView,
     * or on a root of another type, which fails the cast.
     */
    public static BlockFeedCommentElevatedBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new BlockFeedCommentElevatedBinding((CommentRootView) rootView);
    }
}
