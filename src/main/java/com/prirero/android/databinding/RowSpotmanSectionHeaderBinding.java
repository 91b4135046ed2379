/*
 * Binds a section header row: a SessionContainerView root and its title text. bind casts the root
 * first and then looks up the title, throwing a NullPointerException with the title's resource
 * name if it is missing. With only one lookup there is no labelled block; the error is raised
 * inline.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class RowSpotmanSectionHeaderBinding {
    private final SessionContainerView rootView;

    /**
     * The same object as rootView; bind stores the one cast root in both fields.
     */
    public final SessionContainerView linearLayout2;

    public final TextView title;

    private RowSpotmanSectionHeaderBinding(SessionContainerView rootView,
            SessionContainerView linearLayout2, TextView title) {
        this.rootView = rootView;
        this.linearLayout2 = linearLayout2;
        this.title = title;
    }

    public SessionContainerView getRoot() {
        return rootView;
    }

    public static RowSpotmanSectionHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RowSpotmanSectionHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, then added by hand, so bind always gets the header root;
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(2131624393, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowSpotmanSectionHeaderBinding bind(View rootView) {
        // The cast comes before the title lookup, so a root of another type fails with
        // ClassCastException before any missing-view check runs.
        SessionContainerView linearLayout = (SessionContainerView) rootView;

        int id = R.id.title;
        TextView title = ViewFinder.findChildViewById(rootView, id);
        // A null result is the only missing-view case here, since the root itself is never looked
        // up.
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast root goes in twice, as rootView and as linearLayout2.
        return new RowSpotmanSectionHeaderBinding((SessionContainerView) rootView, linearLayout,
                title);
    }
}
