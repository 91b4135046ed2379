/*
 * Binds a lock layout rooted at a FrameLayout. Unlike the app lock binding, it has a second
 * password field with its own input layout, a title, a description and a content LinearLayout, and
 * it has no toolbar or alert text. inflate always delegates to bind, which resolves fourteen child
 * views by id in a fixed order. It throws on the first missing view, naming it by resource name.
 * The root is returned by getRoot and also stored as coordinator.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.sisii16.R;

import o.PasswordEditText;
import o.ViewFinder;

public final class FragmentAppLockNewBinding {
    /**
     * Kept private and exposed through getRoot; it is the same instance as coordinator.
     */
    private final FrameLayout rootView;

    @NonNull
    public final View blink;

    @NonNull
    public final RelativeLayout bottom;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout coordinator;

    @NonNull
    public final View dial;

    @NonNull
    public final View dialBackground;

    @NonNull
    public final View knob;

    @NonNull
    public final FrameLayout lockCircle;

    @NonNull
    public final TextView lockDescription;

    @NonNull
    public final TextView lockTitle;

    @NonNull
    public final PasswordEditText password;

    /**
     * A second PasswordEditText, paired with passwordConfirmTextInputLayout. This binding only
     * holds the references and does not compare the two fields.
     */
    @NonNull
    public final PasswordEditText passwordConfirm;

    @NonNull
    public final TextInputLayout passwordConfirmTextInputLayout;

    @NonNull
    public final TextInputLayout passwordTextInputLayout;

    @NonNull
    public final RelativeLayout top;

    private FragmentAppLockNewBinding(@NonNull FrameLayout rootView, @NonNull View blink,
            @NonNull RelativeLayout bottom, @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout coordinator, @NonNull View dial, @NonNull View dialBackground,
            @NonNull View knob, @NonNull FrameLayout lockCircle, @NonNull TextView lockDescription,
            @NonNull TextView lockTitle, @NonNull PasswordEditText password,
            @NonNull PasswordEditText passwordConfirm,
            @NonNull TextInputLayout passwordConfirmTextInputLayout,
            @NonNull TextInputLayout passwordTextInputLayout, @NonNull RelativeLayout top) {
        this.rootView = rootView;
        this.blink = blink;
        this.bottom = bottom;
        this.contentLayout = contentLayout;
        this.coordinator = coordinator;
        this.dial = dial;
        this.dialBackground = dialBackground;
        this.knob = knob;
        this.lockCircle = lockCircle;
        this.lockDescription = lockDescription;
        this.lockTitle = lockTitle;
        this.password = password;
        this.passwordConfirm = passwordConfirm;
        this.passwordConfirmTextInputLayout = passwordConfirmTextInputLayout;
        this.passwordTextInputLayout = passwordTextInputLayout;
        this.top = top;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppLockNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // addView below is the only attach path, and attachToParent true with a null parent fails
        // there. In both cases the returned binding wraps the inflated root.
        View root = inflater.inflate(2131624089, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppLockNewBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the view whose id is held in 'id' as missing.
        int id;
        // After any break, id holds the resource id of the first view that came back null, and the
        // exception below relies on that.
        missingId: {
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

            // Several resource ids use underscores (content_layout, lock_description, lock_title,
            // password_confirm) while their fields use camel case. Renaming a field does not
            // rename the id.
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewFinder.findViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is not looked up, because it doubles as coordinator. The cast throws
            // ClassCastException if the root is not a FrameLayout, after blink, bottom and
            // contentLayout have been found.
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

            id = R.id.lock_description;
            TextView lockDescription = ViewFinder.findViewById(rootView, id);
            if (lockDescription == null) {
                break missingId;
            }

            id = R.id.lock_title;
            TextView lockTitle = ViewFinder.findViewById(rootView, id);
            if (lockTitle == null) {
                break missingId;
            }

            id = R.id.password;
            PasswordEditText password = ViewFinder.findViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            // Looked up separately from password, and both must exist for the binding to be built.
            id = R.id.password_confirm;
            PasswordEditText passwordConfirm = ViewFinder.findViewById(rootView, id);
            if (passwordConfirm == null) {
                break missingId;
            }

            id = R.id.passwordConfirmTextInputLayout;
            TextInputLayout passwordConfirmTextInputLayout = ViewFinder.findViewById(rootView, id);
            if (passwordConfirmTextInputLayout == null) {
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

            // Reached only when all fourteen lookups succeed. The root is cast again for the
            // rootView parameter, giving the same object as coordinator.
            return new FragmentAppLockNewBinding((FrameLayout) rootView, blink, bottom,
                    contentLayout, coordinator, dial, dialBackground, knob, lockCircle,
                    lockDescription, lockTitle, password, passwordConfirm,
                    passwordConfirmTextInputLayout, passwordTextInputLayout, top);
        }
        // For example, if only passwordConfirmTextInputLayout is absent, the first eleven lookups
        // pass and id becomes R.id.passwordConfirmTextInputLayout. The break then lands here, and
        // the message ends with package:id/passwordConfirmTextInputLayout. passwordTextInputLayout
        // and top are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
