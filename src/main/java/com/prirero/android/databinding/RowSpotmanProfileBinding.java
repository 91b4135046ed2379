/*
 * Holds the background image, overlay, BorderDrawable image, subtitle and title of a profile row
 * laid out in a RelativeLayout. Both inflate overloads end in bind, which can also be called
 * directly on an existing view. bind checks each child in turn and throws a NullPointerException
 * naming the first one missing, so every field of a returned binding is set. Unlike the
 * FrameLayout profile row, the root here is not exposed as a separate field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.BorderDrawable;
import o.ViewFinder;

public final class RowSpotmanProfileBinding {
    private final RelativeLayout rootView;

    public final ImageView backgroundImage;

    public final View backgroundOverlay;

    public final BorderDrawable image;

    public final TextView subtitle;

    public final TextView title;

    private RowSpotmanProfileBinding(RelativeLayout rootView,
            ImageView backgroundImage, View backgroundOverlay,
            BorderDrawable image, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.backgroundOverlay = backgroundOverlay;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RowSpotmanProfileBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the caller is responsible for attaching getRoot later.
        return inflate(inflater, null, false);
    }

    public static RowSpotmanProfileBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; addView below does the attaching and fails with
        // NullPointerException on a null parent.
        View root = inflater.inflate(2131624392, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowSpotmanProfileBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Five lookups run in sequence; a break skips the rest, so at most one missing id is ever
        // reported per call.
        missingId: {
            id = R.id.backgroundImage;
            ImageView backgroundImage = ViewFinder.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.backgroundOverlay;
            View backgroundOverlay = ViewFinder.findChildViewById(rootView, id);
            if (backgroundOverlay == null) {
                break missingId;
            }

            id = R.id.image;
            // The found view must be a BorderDrawable to match the declared type of this field.
            BorderDrawable image = ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewFinder.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only once every child is found, so a wrong root type raises
            // ClassCastException only for otherwise complete layouts.
            return new RowSpotmanProfileBinding((RelativeLayout) rootView, backgroundImage,
                    backgroundOverlay, image, subtitle, title);
        }
        // Reports the name of the first id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
