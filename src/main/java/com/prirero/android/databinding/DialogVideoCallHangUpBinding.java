/*
 * Binds a dialog offering two buttons, hang_up and stay, with title and subtitle texts in a
 * SessionContainerView root. Callers get a binding from inflate, which builds the tree from a
 * fixed layout id, or from bind on an existing view; bind checks the four ids in order and fails
 * on the first absent one, so no field of a returned binding is null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class DialogVideoCallHangUpBinding {
    @NonNull
    private final SessionContainerView rootView;

    @NonNull
    public final Button hangUp;

    @NonNull
    public final Button stay;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private DialogVideoCallHangUpBinding(@NonNull SessionContainerView rootView,
            @NonNull Button hangUp, @NonNull Button stay, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.hangUp = hangUp;
        this.stay = stay;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public SessionContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoCallHangUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoCallHangUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView rather than the inflater, so attachToParent true with a
        // null parent fails there.
        View root = inflater.inflate(2131624043, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoCallHangUpBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.hang_up;
            Button hangUp = (Button) ViewFinder.findChildViewById(rootView, id);
            if (hangUp == null) {
                break missingId;
            }

            // Both buttons are cast to Button; a view of another class under either id throws
            // ClassCastException rather than the missing-view error.
            id = R.id.stay;
            Button stay = (Button) ViewFinder.findChildViewById(rootView, id);
            if (stay == null) {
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

            return new DialogVideoCallHangUpBinding((SessionContainerView) rootView, hangUp, stay,
                    subtitle, title);
        }
        // If hang_up and stay exist but subtitle does not, id holds R.id.subtitle here, so the
        // message names subtitle and title is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
