/*
 * Binds the agenda navigation layout, whose root is a SwipeRefreshLayout, to typed fields for its
 * calendar, filter chip, two banners, session pager, progress bar and empty-state views. The
 * inflate overloads create the view tree and hand it to bind. bind looks up nine child views by id
 * in a fixed order and stops at the first missing one, throwing with that view's resource name.
 * The root is stored twice, as rootView and as swipeRefreshLayout, so callers can reach it either
 * way.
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
import androidx.viewpager.widget.ViewPager;

import com.prirero.sisii16.R;

import o.BannerView;
import o.CalendarContainer;
import o.FiltersChip;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import o.SessionContainerView;
import o.ViewFinder;

public final class FragmentAgendaNavBinding {
    /**
     * Returned by getRoot, and the same instance as swipeRefreshLayout.
     */
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final SessionContainerView agendaCL;

    @NonNull
    public final FiltersChip appliedFiltersChip;

    @NonNull
    public final CalendarContainer flCalendar;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final BannerView newContentBanner;

    @NonNull
    public final TextView noDataDescription;

    @NonNull
    public final ImageView noDataImage;

    @NonNull
    public final BannerView offlineBanner;

    @NonNull
    public final ViewPager sessionsPager;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentAgendaNavBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull SessionContainerView agendaCL, @NonNull FiltersChip appliedFiltersChip,
            @NonNull CalendarContainer flCalendar, @NonNull ProgressBar loadingProgressBar,
            @NonNull BannerView newContentBanner, @NonNull TextView noDataDescription,
            @NonNull ImageView noDataImage, @NonNull BannerView offlineBanner,
            @NonNull ViewPager sessionsPager, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.agendaCL = agendaCL;
        this.appliedFiltersChip = appliedFiltersChip;
        this.flCalendar = flCalendar;
        this.loadingProgressBar = loadingProgressBar;
        this.newContentBanner = newContentBanner;
        this.noDataDescription = noDataDescription;
        this.noDataImage = noDataImage;
        this.offlineBanner = offlineBanner;
        this.sessionsPager = sessionsPager;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: with no parent, the root gets no container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the explicit addView does it, so bind always receives
        // the new layout root rather than the parent. Passing attachToParent as true with a null
        // parent fails at addView.
        View root = inflater.inflate(2131624087, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAgendaNavBinding bind(@NonNull View rootView) {
        // Leaving the block early reports the view whose id is held in 'id' as missing.
        int id;
        missingId: {
            // The lookups run in this order, and each one assigns id first. After a break, id
            // therefore names exactly the view that was not found.
            id = R.id.agendaCL;
            SessionContainerView agendaCL = ViewFinder.findViewById(rootView, id);
            if (agendaCL == null) {
                break missingId;
            }

            id = R.id.appliedFiltersChip;
            FiltersChip appliedFiltersChip = ViewFinder.findViewById(rootView, id);
            if (appliedFiltersChip == null) {
                break missingId;
            }

            id = R.id.flCalendar;
            CalendarContainer flCalendar = ViewFinder.findViewById(rootView, id);
            if (flCalendar == null) {
                break missingId;
            }

            // The resource id is loading_progressBar while the field is loadingProgressBar, and
            // sessions_pager below differs the same way. Renaming a field does not rename the id
            // in the layout.
            id = R.id.loading_progressBar;
            ProgressBar loadingProgressBar = ViewFinder.findViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.newContentBanner;
            BannerView newContentBanner = ViewFinder.findViewById(rootView, id);
            if (newContentBanner == null) {
                break missingId;
            }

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

            id = R.id.offlineBanner;
            BannerView offlineBanner = ViewFinder.findViewById(rootView, id);
            if (offlineBanner == null) {
                break missingId;
            }

            id = R.id.sessions_pager;
            ViewPager sessionsPager = ViewFinder.findViewById(rootView, id);
            if (sessionsPager == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed, so a missing child is reported
            // before a wrongly typed root could raise ClassCastException.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new FragmentAgendaNavBinding((SwipeRefreshLayout) rootView, agendaCL,
                    appliedFiltersChip, flCalendar, loadingProgressBar, newContentBanner,
                    noDataDescription, noDataImage, offlineBanner, sessionsPager,
                    swipeRefreshLayout);
        }
        // Reached only through a break. For example, if offlineBanner is missing but the first
        // seven views exist, id equals R.id.offlineBanner and the message ends with
        // package:id/offlineBanner. sessionsPager is then never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
