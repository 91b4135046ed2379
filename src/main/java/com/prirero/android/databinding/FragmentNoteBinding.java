/*
 * Gives typed access to the views of one inflated layout whose root is a RelativeLayout. inflate
 * builds the tree, attaches it to the parent only on request, and passes the root to bind. bind
 * looks up eleven required children by id in a fixed order and calls the private constructor only
 * when all of them are found. noteRL is not looked up but is the root itself, so it is the same
 * object that getRoot() returns. A missing child stops the lookups and raises NullPointerException
 * naming that child's resource id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirero.sisii16.R;

import ui.GuideView;
import ui.IconImageView;
import ui.NoteParentView;
import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentNoteBinding {
    public final SessionContainerView attachImagesLayout;
    public final GuideView gCenter;
    public final IconImageView ivCamera;
    public final IconImageView ivGallery;
    public final NoteParentView noteParent;
    public final RelativeLayout noteRL;
    public final ScrollView noteScrollView;
    public final View noteSeparator;
    public final LinearLayout notesLayout;
    public final ImageView parentIcon;
    public final TextView parentTitle;
    public final View popupMenuAnchor;
    /**
     * Reachable only through getRoot(); it is the same RelativeLayout as noteRL.
     */
    private final RelativeLayout rootView;

    private FragmentNoteBinding(RelativeLayout rootView,
        SessionContainerView attachImagesLayout, GuideView gCenter,
        IconImageView ivCamera, IconImageView ivGallery, NoteParentView noteParent,
        RelativeLayout noteRL, ScrollView noteScrollView,
        View noteSeparator, LinearLayout notesLayout,
        ImageView parentIcon, TextView parentTitle,
        View popupMenuAnchor) {
        this.rootView = rootView;
        this.attachImagesLayout = attachImagesLayout;
        this.gCenter = gCenter;
        this.ivCamera = ivCamera;
        this.ivGallery = ivGallery;
        this.noteParent = noteParent;
        this.noteRL = noteRL;
        this.noteScrollView = noteScrollView;
        this.noteSeparator = noteSeparator;
        this.notesLayout = notesLayout;
        this.parentIcon = parentIcon;
        this.parentTitle = parentTitle;
        this.popupMenuAnchor = popupMenuAnchor;
    }

    public final RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout parameters and is never attached.
     */
    public static FragmentNoteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNoteBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false here so the inflater returns the layout root itself.
        // Attaching, if requested, happens on the next lines and needs a non-null parent.
        View root = inflater.inflate(2131624127, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each id is stored before its lookup, so the first null result leaves id naming the missing
     * view. For example, if ivGallery is absent, id holds its id when control falls out of the
     * block, and later children such as noteParent are never searched for.
     */
    public static FragmentNoteBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.attachImagesLayout;
            SessionContainerView attachImagesLayout = ViewFinder.findChildViewById(rootView, R.id.attachImagesLayout);
            if (attachImagesLayout != null) {
                id = R.id.gCenter;
                GuideView gCenter = ViewFinder.findChildViewById(rootView, R.id.gCenter);
                if (gCenter != null) {
                    id = R.id.ivCamera;
                    IconImageView ivCamera = ViewFinder.findChildViewById(rootView, R.id.ivCamera);
                    if (ivCamera != null) {
                        id = R.id.ivGallery;
                        IconImageView ivGallery = ViewFinder.findChildViewById(rootView, R.id.ivGallery);
                        if (ivGallery != null) {
                            id = R.id.noteParent;
                            NoteParentView noteParent = ViewFinder.findChildViewById(rootView, R.id.noteParent);
                            if (noteParent != null) {
                                // Taken from the root by a cast, with no lookup or null check. The
                                // cast runs only once the first five children are found, and a
                                // root of another type fails with ClassCastException instead of
                                // the missing-view message.
                                RelativeLayout noteRL = (RelativeLayout) rootView;
                                id = R.id.noteScrollView;
                                ScrollView noteScrollView = ViewFinder.findChildViewById(rootView, R.id.noteScrollView);
                                if (noteScrollView != null) {
                                    id = R.id.noteSeparator;
                                    View noteSeparator = ViewFinder.findChildViewById(rootView, R.id.noteSeparator);
                                    if (noteSeparator != null) {
                                        id = R.id.notesLayout;
                                        LinearLayout notesLayout = ViewFinder.findChildViewById(rootView, R.id.notesLayout);
                                        if (notesLayout != null) {
                                            id = R.id.parentIcon;
                                            ImageView parentIcon = ViewFinder.findChildViewById(rootView, R.id.parentIcon);
                                            if (parentIcon != null) {
                                                id = R.id.parentTitle;
                                                TextView parentTitle = ViewFinder.findChildViewById(rootView, R.id.parentTitle);
                                                if (parentTitle != null) {
                                                    id = R.id.popupMenuAnchor;
                                                    View popupMenuAnchor = ViewFinder.findChildViewById(rootView, R.id.popupMenuAnchor);
                                                    if (popupMenuAnchor != null) {
                                                        // The root is cast a second time for rootView, so
                                                        // rootView and noteRL refer to the same
                                                        // RelativeLayout.
                                                        return new FragmentNoteBinding((RelativeLayout) rootView, attachImagesLayout,
                                                            gCenter, ivCamera, ivGallery, noteParent, noteRL, noteScrollView, noteSeparator,
                                                            notesLayout, parentIcon, parentTitle, popupMenuAnchor);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName converts the stored id into
        // its package:type/entry name for the message, so the exception reports which view the
        // layout lacks rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
