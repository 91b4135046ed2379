/*
 * Gives typed access to a button and an image button placed in a LinearLayout root, which is also
 * exposed as container. Every binding comes from bind, called either directly on an existing view
 * or after inflate builds one from a fixed layout id; bind looks up button, then image_button, and
 * reports the first absent one by resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class ButtonToolbarBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageButton imageButton;

    private ButtonToolbarBinding(@NonNull LinearLayout rootView, @NonNull Button button,
            @NonNull LinearLayout container, @NonNull ImageButton imageButton) {
        this.rootView = rootView;
        this.button = button;
        this.container = container;
        this.imageButton = imageButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params; the addView call does the attaching
        // and needs parent non-null whenever attachToParent is true.
        View root = inflater.inflate(2131624012, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonToolbarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.button;
            Button button = (Button) ViewFinder.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The root itself serves as container, so no lookup happens here and only button and
            // image_button can be reported missing.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.image_button;
            ImageButton imageButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
            if (imageButton == null) {
                break missingId;
            }

            return new ButtonToolbarBinding((LinearLayout) rootView, button, container, imageButton);
        }
        // If button is absent, id still equals R.id.button here, so the message names that
        // resource and image_button is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
