/*
 * Wraps one inflated session-track row and exposes nine of its child views as final fields, so
 * callers can reach them without repeating view lookups. Callers either go through an inflate
 * overload, which always ends in bind, or hand an already inflated view straight to bind. bind
 * looks the children up in a fixed order and throws a NullPointerException naming the first one it
 * cannot find, so a returned binding never holds a null child field. The root view must be a
 * RelativeLayout, or the cast at the end of bind fails.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.sisii16.R;

import o.ViewFinder;

public final class RowSessionTrack2Binding {
    /**
     * Private so that callers reach it only through getRoot; it is the same object that was passed
     * to bind.
     */
    private final RelativeLayout rootView;

    public final ImageView checkmark;

    public final TextView end;

    public final LinearLayout layoutHours;

    public final View separator;

    public final View sideBar;

    public final TextView start;

    public final TextView subtitle;

    public final TextView tag;

    public final TextView title;

    private RowSessionTrack2Binding(RelativeLayout rootView, ImageView checkmark, TextView end, LinearLayout layoutHours, View separator, View sideBar, TextView start, TextView subtitle, TextView tag, TextView title) {
        this.rootView = rootView;
        this.checkmark = checkmark;
        this.end = end;
        this.layoutHours = layoutHours;
        this.separator = separator;
        this.sideBar = sideBar;
        this.start = start;
        this.subtitle = subtitle;
        this.tag = tag;
        this.title = title;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RowSessionTrack2Binding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout attributes are not applied until something attaches it.
        return inflate(inflater, null, false);
    }

    public static RowSessionTrack2Binding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here and done by hand below, so that the root, and not the
        // parent, is passed to bind; the parent still lets the inflater build fitting layout
        // params.
        View root = inflater.inflate(2131624388, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RowSessionTrack2Binding bind(View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks out of this labelled block to the shared error path, which
        // skips all later lookups. For example, if checkmark is found but end is not, the block is
        // left with id equal to R.id.end and only that view is reported.
        missingId: {
            id = R.id.checkmark;
            ImageView checkmark = ViewFinder.findChildViewById(rootView, id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.end;
            TextView end = ViewFinder.findChildViewById(rootView, id);
            if (end == null) {
                break missingId;
            }

            id = R.id.layout_hours;
            LinearLayout layoutHours = ViewFinder.findChildViewById(rootView, id);
            if (layoutHours == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewFinder.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.side_bar;
            View sideBar = ViewFinder.findChildViewById(rootView, id);
            if (sideBar == null) {
                break missingId;
            }

            id = R.id.start;
            TextView start = ViewFinder.findChildViewById(rootView, id);
            if (start == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewFinder.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tag = ViewFinder.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed; a root that is not a RelativeLayout
            // throws ClassCastException here.
            return new RowSessionTrack2Binding((RelativeLayout) rootView, checkmark, end,
                    layoutHours, separator, sideBar, start, subtitle, tag, title);
        }
        // Turns the numeric id left by the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
