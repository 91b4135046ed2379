package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.adapters.pagers.SessionsViewPagerAdapter;
import com.prirero.android.databinding.FragmentSessionsNavBinding;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.ds.NavDocSourceLoadersKt;
import com.prirero.android.models.ds.SourceLoader;
import com.prirero.android.models.navdoc.SessionsNavDoc;
import com.prirero.android.models.navdoc.RowRenderType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The screen of a sessions list nav (NavDirectionsType.SessionsNav): fragment_sessions_nav's
 * pager of session pages (one tab per page, SessionPage) under its title indicator. The pages come from the doc's
 * data source (SessionPages); the loading bar shows until they do.
 */
public class SessionsNavFragment extends NavFrg<SessionsNavDoc> {

    @Nullable
    protected FragmentSessionsNavBinding binding;

    @Nullable
    protected SessionsViewPagerAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSessionsNavBinding.inflate(inflater, container, false);
        adapter = new SessionsViewPagerAdapter(getChildFragmentManager(), requireContext(), navDoc);
        binding.sessionsPager.setAdapter(adapter);
        binding.indicator.setViewPager(binding.sessionsPager);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SessionPages.load(navDoc, isHome()).observe(getViewLifecycleOwner(), pages -> {
            binding.loadingProgressBar.setVisibility(View.GONE);
            adapter.updateList(pages);
        });
    }

    @Override
    protected void onReloadTriggered() {
        SourceLoader loader = NavDocSourceLoadersKt.getSourceLoader(navDoc);
        if (loader != null) {
            loader.reload(true);
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        adapter = null;
        super.onDestroyView();
    }

    /** One tab of the pager: its title and its rows. Pages with the same title are the same tab. */
    public static class SessionPage implements Serializable {
        private final String title;
        private final List<Object> rows;

        public SessionPage(String title, List<?> rows) {
            this.title = title;
            this.rows = new ArrayList<>(rows);
        }

        public String getTitle() {
            return title;
        }

        public List<Object> getRows() {
            return rows;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof SessionPage && Objects.equals(title, ((SessionPage) other).title);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(title);
        }
    }

    /**
     * The kind of a session row (regular, master of a master/detail agenda, track): a sessions nav doc keeps a row
     * render ("render" -> key) per kind; each session row type belongs to one kind.
     */
    public enum SessionType {
        Regular("regular"), Master("master"), Track("track");

        public final String renderInfoKey;

        SessionType(String key) {
            this.renderInfoKey = key;
        }

        public String getKey() {
            return renderInfoKey;
        }

        public static SessionType fromRenderType(RowRenderType type) {
            if (type == RowRenderType.MasterSessionRow || type == RowRenderType.MasterSession2Row) return Master;
            if (type == RowRenderType.TrackSessionRow || type == RowRenderType.TrackSession2Row) return Track;
            return Regular;
        }
    }
}
