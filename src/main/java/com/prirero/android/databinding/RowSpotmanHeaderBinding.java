/*
 * Binds the two child views of a header row, an image and a title, under a RelativeLayout root.
 * The inflate overloads create the layout and always return through bind, which throws a
 * NullPointerException naming whichever of the two is found missing first.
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

public final class RowSpotmanHeaderBinding {
    private final RelativeLayout rootView;

    public final ImageView image;

    public final TextView title;

    private RowSpotmanHeaderBinding(RelativeLayout rootView, ImageView image,
            TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RowSpotmanHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowSpotmanHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that bind always receives the row root; attaching happens
        // afterwards and needs a non-null parent.
        View root = inflater.inflate(2131624389, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowSpotmanHeaderBinding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // The image lookup runs first, so if both views are missing only the image id is reported.
        missingId: {
            id = R.id.image;
            ImageView image = ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout here, after both lookups, so a wrong root type
            // shows up as ClassCastException rather than as a missing view.
            return new RowSpotmanHeaderBinding((RelativeLayout) rootView, image, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
