/*
 * Gives typed access to the badge, divider, image, subtitle and title of an item row whose root is
 * a SessionContainerView. inflate creates the view unattached, optionally adds it to the parent,
 * and passes it to bind. bind looks the children up in order and throws a NullPointerException
 * naming the first absent one. The relativeLayout field is not a separate child: it is the root
 * itself, so it and getRoot refer to the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class RowSpotmanItemBinding {
    /**
     * Same object as relativeLayout; bind stores the cast root in both fields.
     */
    private final SessionContainerView rootView;

    public final TextView badge;

    public final View horizontalDivider;

    public final ImageView image;

    public final SessionContainerView relativeLayout;

    public final TextView subtitle;

    public final TextView title;

    private RowSpotmanItemBinding(SessionContainerView rootView, TextView badge, View horizontalDivider, ImageView image, SessionContainerView relativeLayout, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.horizontalDivider = horizontalDivider;
        this.image = image;
        this.relativeLayout = relativeLayout;
        this.subtitle = subtitle;
        this.title = title;
    }

    public SessionContainerView getRoot() {
        return rootView;
    }

    public static RowSpotmanItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowSpotmanItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is only used for layout params during inflation; attachment is a separate
        // step below.
        View root = inflater.inflate(2131624390, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowSpotmanItemBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Five ids are checked here; a break at any one of them means that the remaining lookups
        // never run.
        missingId: {
            id = R.id.badge;
            TextView badge = ViewFinder.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.horizontalDivider;
            View horizontalDivider = ViewFinder.findChildViewById(rootView, id);
            if (horizontalDivider == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, so this step can never trigger the
            // missing-view path; a root of another type throws ClassCastException here, before
            // subtitle and title are checked.
            SessionContainerView relativeLayout = (SessionContainerView) rootView;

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

            // Reached only when badge, divider, image, subtitle and title are all found; the root
            // is passed twice, once as the root and once as relativeLayout.
            return new RowSpotmanItemBinding((SessionContainerView) rootView, badge, horizontalDivider, image, relativeLayout, subtitle, title);
        }
        // id still holds the value from the lookup that failed, so this names that one view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
