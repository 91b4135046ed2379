/*
 * Holds typed references to the views of one fixed layout whose root is a NestedScrollView: a
 * header, a close button, a frame and a FragmentContainerView. The inflate overloads build the
 * view tree and pass it to bind, which looks up each required child by id and fails fast with the
 * resource name of the first one it cannot find. The root itself doubles as
 * bottomSheetNestedScrollView, so that field needs no lookup, and a binding that is returned has
 * every field set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class BottomSheetScannerBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final FrameLayout bottomSheetFrame;

    @NonNull
    public final NestedScrollView bottomSheetNestedScrollView;

    @NonNull
    public final ImageButton closeSheetButton;

    @NonNull
    public final FrameLayout header;

    @NonNull
    public final FragmentContainerView nav;

    private BottomSheetScannerBinding(@NonNull NestedScrollView rootView,
            @NonNull FrameLayout bottomSheetFrame,
            @NonNull NestedScrollView bottomSheetNestedScrollView,
            @NonNull ImageButton closeSheetButton, @NonNull FrameLayout header,
            @NonNull FragmentContainerView nav) {
        this.rootView = rootView;
        this.bottomSheetFrame = bottomSheetFrame;
        this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
        this.closeSheetButton = closeSheetButton;
        this.header = header;
        this.nav = nav;
    }

    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed even when attaching, so the parent only supplies layout params and the
        // addView below does the attaching; attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(2131624008, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetScannerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bottomSheetFrame;
            FrameLayout bottomSheetFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (bottomSheetFrame == null) {
                break missingId;
            }

            // Obtained by casting the root rather than by lookup, so it can never trigger the
            // missing-view error; a root of another type throws ClassCastException instead.
            NestedScrollView bottomSheetNestedScrollView = (NestedScrollView) rootView;

            id = R.id.closeSheetButton;
            ImageButton closeSheetButton = (ImageButton) ViewFinder.findChildViewById(rootView, id);
            if (closeSheetButton == null) {
                break missingId;
            }

            id = R.id.header;
            FrameLayout header = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.nav;
            FragmentContainerView nav = (FragmentContainerView) ViewFinder.findChildViewById(rootView, id);
            if (nav == null) {
                break missingId;
            }

            return new BottomSheetScannerBinding((NestedScrollView) rootView, bottomSheetFrame,
                    bottomSheetNestedScrollView, closeSheetButton, header, nav);
        }
        // Reached only through a break, with id holding the last id tried; a layout lacking
        // closeSheetButton stops there and reports that name even if header and nav are also
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
