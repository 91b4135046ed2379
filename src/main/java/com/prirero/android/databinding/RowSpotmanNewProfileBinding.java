/*
 * Binds the parts of a profile row: a background image and overlay, a BorderDrawable image, a
 * subtitle and a title, all under a FrameLayout root. Calls go from inflate to bind, or straight
 * to bind for a view that already exists. bind resolves the children in order and throws a
 * NullPointerException naming the first one not found. profileContainer is the root view itself,
 * not a looked-up child, so it and getRoot return the same FrameLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.BorderDrawable;
import o.ViewFinder;

public final class RowSpotmanNewProfileBinding {
    /**
     * Identical to profileContainer; both are set from the one cast root in bind.
     */
    private final FrameLayout rootView;

    public final ImageView backgroundImage;

    public final View backgroundOverlay;

    /**
     * Declared with the BorderDrawable type, so the view found under R.id.image is treated as that
     * type from here on.
     */
    public final BorderDrawable image;

    public final FrameLayout profileContainer;

    public final TextView subtitle;

    public final TextView title;

    private RowSpotmanNewProfileBinding(FrameLayout rootView,
            ImageView backgroundImage, View backgroundOverlay,
            BorderDrawable image, FrameLayout profileContainer,
            TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.backgroundOverlay = backgroundOverlay;
        this.image = image;
        this.profileContainer = profileContainer;
        this.subtitle = subtitle;
        this.title = title;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static RowSpotmanNewProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowSpotmanNewProfileBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root can be handed straight to bind; when
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(2131624391, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowSpotmanNewProfileBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Lookup order decides which id is reported: backgroundImage, backgroundOverlay and image
        // are checked before the root cast, and subtitle and title after it.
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
            BorderDrawable image = ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // The root needs no lookup; this cast throws ClassCastException if it is not a
            // FrameLayout, before the subtitle and title lookups run.
            FrameLayout profileContainer = (FrameLayout) rootView;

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

            // All five looked-up children are non-null at this point; the root fills both the
            // rootView and profileContainer fields.
            return new RowSpotmanNewProfileBinding((FrameLayout) rootView, backgroundImage,
                    backgroundOverlay, image, profileContainer, subtitle, title);
        }
        // Builds the error message from the resource name of the one id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
