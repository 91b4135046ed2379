/*
 * Binds one message cell: a MessageCard, a BorderDrawable sender image, and label and title texts
 * under a LinearLayout root that is also stored as cellMessageLayout. inflate builds the tree and
 * passes it to bind; bind resolves the four child ids in a fixed order and throws on the first
 * that returns null, so callers get either a fully populated binding or an exception.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.BorderDrawable;
import o.MessageCard;
import o.ViewFinder;

public final class CellMessageBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MessageCard cellMessageCard;

    /**
     * Refers to the root view, the same object getRoot returns.
     */
    @NonNull
    public final LinearLayout cellMessageLayout;

    @NonNull
    public final BorderDrawable imageSender;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView title;

    private CellMessageBinding(@NonNull LinearLayout rootView, @NonNull MessageCard cellMessageCard,
            @NonNull LinearLayout cellMessageLayout, @NonNull BorderDrawable imageSender,
            @NonNull TextView label, @NonNull TextView title) {
        this.rootView = rootView;
        this.cellMessageCard = cellMessageCard;
        this.cellMessageLayout = cellMessageLayout;
        this.imageSender = imageSender;
        this.label = label;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params to the inflated root; attaching is done by addView,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(2131624014, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellMessageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cellMessageCard;
            // The cast assumes the view under this id is a MessageCard; a different class throws
            // ClassCastException rather than the missing-view error.
            MessageCard cellMessageCard = (MessageCard) ViewFinder.findChildViewById(rootView, id);
            if (cellMessageCard == null) {
                break missingId;
            }

            // Taken from the root by cast, with no lookup, so this field can never be the one
            // reported missing.
            LinearLayout cellMessageLayout = (LinearLayout) rootView;

            id = R.id.image_sender;
            BorderDrawable imageSender = (BorderDrawable) ViewFinder.findChildViewById(rootView, id);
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

            return new CellMessageBinding((LinearLayout) rootView, cellMessageCard,
                    cellMessageLayout, imageSender, label, title);
        }
        // For a layout with cellMessageCard and image_sender but no label, the checks stop at
        // label, so the message names label and title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
