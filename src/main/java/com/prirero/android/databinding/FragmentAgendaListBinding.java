/*
 * Wraps an inflated agenda list layout and keeps direct references to its views, so callers do not
 * repeat lookups. Both inflate overloads end in bind. bind checks that each required child view
 * exists, then either builds the binding or throws an exception naming the first missing view. The
 * root must itself be a SessionContainerView, and it doubles as containerWithPlaceholder.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.sisii16.R;

import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentAgendaListBinding {
    /**
     * Same object as containerWithPlaceholder, because bind passes the root view for both.
     */
    private final SessionContainerView rootView;

    @NonNull
    public final SessionContainerView containerWithPlaceholder;

    @NonNull
    public final TextView noDataDescription;

    @NonNull
    public final ImageView noDataImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentAgendaListBinding(@NonNull SessionContainerView rootView,
            @NonNull SessionContainerView containerWithPlaceholder, @NonNull TextView noDataDescription,
            @NonNull ImageView noDataImage, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.containerWithPlaceholder = containerWithPlaceholder;
        this.noDataDescription = noDataDescription;
        this.noDataImage = noDataImage;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public SessionContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAgendaListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is detached and gets no layout params
        // derived from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAgendaListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The attach flag passed to the inflater is always false. A non-null parent is still used
        // to build matching layout params, and the explicit addView below does any attaching. If
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(2131624086, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAgendaListBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the view whose id is held in 'id' as missing.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type fails with
            // ClassCastException rather than with the missing-view message.
            SessionContainerView sessionContainerView = (SessionContainerView) rootView;

            id = R.id.noDataDescription;
            TextView noDataDescription = ViewFinder.findViewById(rootView, id);
            if (noDataDescription == null) {
                break missingId;
            }

            id = R.id.noDataImage;
            ImageView noDataImage = ViewFinder.findViewById(rootView, id);
            if (noDataImage == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewFinder.findViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new FragmentAgendaListBinding((SessionContainerView) rootView,
                    sessionContainerView, noDataDescription, noDataImage, progressBar, recyclerView
            );
        }
        // Reached only through a break. For example, if noDataImage is absent, id still holds
        // R.id.noDataImage, construction is skipped, and the message ends with a name of the form
        // package:id/noDataImage. Views after the missing one are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
