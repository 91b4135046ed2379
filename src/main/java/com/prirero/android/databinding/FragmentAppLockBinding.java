/*
 * Binds a lock layout, rooted at a FrameLayout, to typed fields for its toolbar, alert text,
 * password input and the dial, knob, blink and lockCircle views. Callers either inflate the layout
 * through an inflate overload or bind an already inflated root; both paths end in bind. bind
 * resolves eleven child views by id and fails fast on the first missing one. The root is exposed
 * through getRoot and also as the coordinator field.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.sisii16.R;

import o.PasswordEditText;
import o.ViewFinder;

public final class FragmentAppLockBinding {
    /**
     * Same instance as coordinator, because bind casts the root once for each.
     */
    private final FrameLayout rootView;

    @NonNull
    public final TextView alert;

    /**
     * Declared as a plain View, so callers get no subclass-specific API without a cast.
     */
    @NonNull
    public final View blink;

    @NonNull
    public final RelativeLayout bottom;

    @NonNull
    public final FrameLayout coordinator;

    @NonNull
    public final View dial;

    @NonNull
    public final View dialBackground;

    @NonNull
    public final Toolbar headerLayout;

    @NonNull
    public final View knob;

    @NonNull
    public final FrameLayout lockCircle;

    @NonNull
    public final PasswordEditText password;

    @NonNull
    public final TextInputLayout passwordTextInputLayout;

    @NonNull
    public final RelativeLayout top;

    private FragmentAppLockBinding(@NonNull FrameLayout rootView, @NonNull TextView alert,
            @NonNull View blink, @NonNull RelativeLayout bottom, @NonNull FrameLayout coordinator,
            @NonNull View dial, @NonNull View dialBackground, @NonNull Toolbar headerLayout,
            @NonNull View knob, @NonNull FrameLayout lockCircle, @NonNull PasswordEditText password,
            @NonNull TextInputLayout passwordTextInputLayout, @NonNull RelativeLayout top) {
        this.rootView = rootView;
        this.alert = alert;
        this.blink = blink;
        this.bottom = bottom;
        this.coordinator = coordinator;
        this.dial = dial;
        this.dialBackground = dialBackground;
        this.headerLayout = headerLayout;
        this.knob = knob;
        this.lockCircle = lockCircle;
        this.password = password;
        this.passwordTextInputLayout = passwordTextInputLayout;
        this.top = top;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach step.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it only supplies layout params here. addView below attaches the
        // root only when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(2131624088, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppLockBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the view whose id is held in 'id' as missing.
        int id;
        // Each step sets id before its lookup, so a break always leaves id naming the view that
        // came back null. When several views are absent, this order decides which one is reported.
        missingId: {
            id = R.id.alert;
            TextView alert = ViewFinder.findViewById(rootView, id);
            if (alert == null) {
                break missingId;
            }

            id = R.id.blink;
            View blink = ViewFinder.findViewById(rootView, id);
            if (blink == null) {
                break missingId;
            }

            id = R.id.bottom;
            RelativeLayout bottom = ViewFinder.findViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            // The coordinator is the root rather than a child, so it needs no lookup or null
            // check. A root that is not a FrameLayout throws ClassCastException here, after alert,
            // blink and bottom have already been found.
            FrameLayout coordinator = (FrameLayout) rootView;

            id = R.id.dial;
            View dial = ViewFinder.findViewById(rootView, id);
            if (dial == null) {
                break missingId;
            }

            id = R.id.dialBackground;
            View dialBackground = ViewFinder.findViewById(rootView, id);
            if (dialBackground == null) {
                break missingId;
            }

            // The resource id header_layout maps to the headerLayout field.
            id = R.id.header_layout;
            Toolbar headerLayout = ViewFinder.findViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.knob;
            View knob = ViewFinder.findViewById(rootView, id);
            if (knob == null) {
                break missingId;
            }

            id = R.id.lockCircle;
            FrameLayout lockCircle = ViewFinder.findViewById(rootView, id);
            if (lockCircle == null) {
                break missingId;
            }

            id = R.id.password;
            PasswordEditText password = ViewFinder.findViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.passwordTextInputLayout;
            TextInputLayout passwordTextInputLayout = ViewFinder.findViewById(rootView, id);
            if (passwordTextInputLayout == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = ViewFinder.findViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            return new FragmentAppLockBinding((FrameLayout) rootView, alert, blink, bottom,
                    coordinator, dial, dialBackground, headerLayout, knob, lockCircle, password,
                    passwordTextInputLayout, top);
        }
        // For example, if password is missing, id is R.id.password and the message is the fixed
        // prefix followed by a name of the form package:id/password. If the id is unknown to the
        // resources, getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
