/*
 * Holds direct references to seven child views of an inflated session-track row whose root is a
 * RelativeLayout. Both inflate overloads create the view and pass it to bind, which checks the
 * children one by one in a fixed order. The first child that is not found stops the search, and
 * bind throws a NullPointerException naming it, so no binding object is ever built with a missing
 * field. getRoot returns the view that bind received.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class RowSessionTrackBinding {
    private final RelativeLayout rootView;

    public final ImageView imageArrow;

    public final ImageView imageOrangeCheck;

    public final View separator;

    public final TextView subtitle;

    public final TextView tag;

    public final TextView title;

    public final View trackIndicator;

    private RowSessionTrackBinding(RelativeLayout rootView, ImageView imageArrow, ImageView imageOrangeCheck, View separator, TextView subtitle, TextView tag, TextView title, View trackIndicator) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.imageOrangeCheck = imageOrangeCheck;
        this.separator = separator;
        this.subtitle = subtitle;
        this.tag = tag;
        this.title = title;
        this.trackIndicator = trackIndicator;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
     * container itself.
     */
    public static RowSessionTrackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowSessionTrackBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, so the returned view is always the row itself and
        // can go straight to bind.
        View root = inflater.inflate(2131624387, parent, false);
        // Throws NullPointerException if attachToParent is true but parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowSessionTrackBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Breaking out of this block leaves id set to the lookup that failed, so the code after it
        // reports exactly one view, the first missing one in this order.
        missingId: {
            id = R.id.image_arrow;
            ImageView imageArrow = ViewFinder.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }

            id = R.id.image_orange_check;
            ImageView imageOrangeCheck = ViewFinder.findChildViewById(rootView, id);
            if (imageOrangeCheck == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewFinder.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewFinder.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tag = ViewFinder.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.track_indicator;
            View trackIndicator = ViewFinder.findChildViewById(rootView, id);
            if (trackIndicator == null) {
                break missingId;
            }

            // Every child found; the cast requires the root to be a RelativeLayout, otherwise
            // ClassCastException is thrown.
            return new RowSessionTrackBinding((RelativeLayout) rootView, imageArrow,
                    imageOrangeCheck, separator, subtitle, tag, title, trackIndicator);
        }
        // getResourceName gives the readable name for the id, which makes the missing view
        // identifiable in the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
