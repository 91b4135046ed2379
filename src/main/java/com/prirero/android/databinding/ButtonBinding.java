/*
 * Binds an icon, a text and a divider inside a SessionContainerView root so callers can reach them
 * as typed fields. inflate creates the tree from a fixed layout id and delegates to bind, which
 * checks divider, icon and text in that order and throws a NullPointerException naming the first
 * id it does not find.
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

public final class ButtonBinding {
    @NonNull
    private final SessionContainerView rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    private ButtonBinding(@NonNull SessionContainerView rootView, @NonNull View divider,
            @NonNull ImageView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    public SessionContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params; attaching happens through
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131624011, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.divider;
            // Kept as a plain View, so any view class under this id is accepted, while icon and
            // text are cast and throw ClassCastException on a type mismatch.
            View divider = ViewFinder.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a SessionContainerView.
            return new ButtonBinding((SessionContainerView) rootView, divider, icon, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
