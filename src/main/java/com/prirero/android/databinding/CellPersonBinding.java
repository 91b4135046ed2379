/*
 * Binds a person cell: a BorderDrawable image and position, subtitle and title texts inside a
 * SessionContainerView root. inflate turns a fixed layout id into a view tree and hands it to
 * bind, which looks up each child in that order and throws a NullPointerException naming the first
 * missing id, so a returned binding has no null field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.BorderDrawable;
import o.SessionContainerView;
import o.ViewFinder;

public final class CellPersonBinding {
    @NonNull
    private final SessionContainerView rootView;

    @NonNull
    public final BorderDrawable image;

    @NonNull
    public final TextView position;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private CellPersonBinding(@NonNull SessionContainerView rootView,
            @NonNull BorderDrawable image, @NonNull TextView position,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.image = image;
        this.position = position;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public SessionContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CellPersonBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent layout params and stays detached until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellPersonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView rather than by the inflater, so attachToParent true with a
        // null parent fails there.
        View root = inflater.inflate(2131624015, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellPersonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is reassigned before each lookup so the failure path below can report exactly
            // which child was absent.
            id = R.id.image;
            BorderDrawable image = (BorderDrawable) ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (position == null) {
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

            // The cast assumes the layout root is a SessionContainerView; any other root type
            // throws ClassCastException.
            return new CellPersonBinding((SessionContainerView) rootView, image, position, subtitle,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
