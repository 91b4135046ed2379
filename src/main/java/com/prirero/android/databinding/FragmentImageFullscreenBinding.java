/*
 * Binds the fullscreen image layout. inflate inflates a fixed layout resource without attaching
 * it, can add it to the parent, and then passes it to bind. bind finds the image preview and
 * toolbar by ID and throws a NullPointerException naming the first one missing; getRoot and
 * getRootView both return the bound view cast to the root type.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.prirero.sisii16.R;

import support.AspectRatioImageView;
import o.RootLayout;
import o.ViewFinder;

public final class FragmentImageFullscreenBinding {
    public final AspectRatioImageView imagePreview;
    private final RootLayout rootView;
    public final Toolbar toolbar;

    public final View getRoot() {
        return getRootView();
    }

    private FragmentImageFullscreenBinding(RootLayout frameLayout, AspectRatioImageView aspectRatioImageView, Toolbar toolbar) {
        this.rootView = frameLayout;
        this.imagePreview = aspectRatioImageView;
        this.toolbar = toolbar;
    }

    public final RootLayout getRootView() {
        return rootView;
    }

    public static FragmentImageFullscreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentImageFullscreenBinding inflate(LayoutInflater inflater, ViewGroup group,
            boolean attachToParent) {
        // Adding the view by hand keeps bind working on the inflated root, whereas attaching
        // during inflation would return the parent; a null group with attachToParent true throws
        // from addView.
        View view = inflater.inflate(2131624113, group, false);
        if (attachToParent) {
            group.addView(view);
        }
        return bind(view);
    }

    public static FragmentImageFullscreenBinding bind(View view) {
        // id starts on the preview ID and moves to the toolbar ID only once the preview is found,
        // so the message names the first missing view.
        int id = R.id.imagePreview;
        AspectRatioImageView imagePreview = (AspectRatioImageView) ViewFinder.findChildViewById(view,
                R.id.imagePreview);
        if (imagePreview != null) {
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                // The root is not looked up by ID: the bound view itself is cast and stored.
                return new FragmentImageFullscreenBinding((RootLayout) view, imagePreview, toolbar);
            }
            id = R.id.toolbar;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
