/*
 * Binds a sponsor cell: an ImageView and label and title texts under a SessionContainerView root,
 * which is also exposed as cellMessageLayout. bind skips a lookup for that root-backed field and
 * checks image_sender, label and title in order, throwing with the first missing id's resource
 * name; inflate builds the tree from a fixed layout id and routes it through bind.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class CellSponsorBinding {
    @NonNull
    private final SessionContainerView rootView;

    /**
     * Same object as the root returned by getRoot, not a separate child view.
     */
    @NonNull
    public final SessionContainerView cellMessageLayout;

    @NonNull
    public final ImageView imageSender;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView title;

    private CellSponsorBinding(@NonNull SessionContainerView rootView,
            @NonNull SessionContainerView cellMessageLayout, @NonNull ImageView imageSender,
            @NonNull TextView label, @NonNull TextView title) {
        this.rootView = rootView;
        this.cellMessageLayout = cellMessageLayout;
        this.imageSender = imageSender;
        this.label = label;
        this.title = title;
    }

    @NonNull
    public SessionContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CellSponsorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellSponsorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; addView attaches the root and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131624016, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellSponsorBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Taken before id is first assigned; no break can occur until image_sender's lookup
            // sets id, so the failure path always reads an assigned id.
            SessionContainerView cellMessageLayout = (SessionContainerView) rootView;

            id = R.id.image_sender;
            ImageView imageSender = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (imageSender == null) {
                break missingId;
            }

            id = R.id.label;
            TextView label = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new CellSponsorBinding((SessionContainerView) rootView, cellMessageLayout,
                    imageSender, label, title);
        }
        // If image_sender exists but label does not, id holds R.id.label here and title is never
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
