/*
 * Binds a dialog with a title, a subtitle and a leave button inside a SessionContainerView root.
 * inflate creates the tree from a fixed layout id and calls bind, which resolves leave, subtitle
 * and title in that order and throws a NullPointerException carrying the resource name of the
 * first id it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class DialogVideoCallFullBinding {
    @NonNull
    private final SessionContainerView rootView;

    @NonNull
    public final Button leave;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private DialogVideoCallFullBinding(@NonNull SessionContainerView rootView,
            @NonNull Button leave, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.leave = leave;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public SessionContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoCallFullBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is built with no parent and left detached; the caller decides where to add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoCallFullBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; the addView below does it instead and needs
        // parent non-null when attachToParent is true.
        View root = inflater.inflate(2131624042, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoCallFullBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Checked first, so when several views are absent the message names leave before
            // subtitle or title.
            id = R.id.leave;
            Button leave = (Button) ViewFinder.findChildViewById(rootView, id);
            if (leave == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast assumes the layout root is a SessionContainerView; another root type throws
            // ClassCastException.
            return new DialogVideoCallFullBinding((SessionContainerView) rootView, leave, subtitle,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
