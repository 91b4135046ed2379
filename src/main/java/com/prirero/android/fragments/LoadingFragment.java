package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.sisii16.R;

import androidx.navigation.fragment.NavHostFragment;

import o.DownloadCancelListener;
import o.LoadingNavHolder;

/**
 * The screen of a downloading nav (NavDirectionsType.LoadingNav): fragment_loading's title, the
 * definite (circle) bar, the indeterminate loading bar and the progress text that o.LoadingNavHolder
 * themes. Until a total is known the screen is indeterminate: the loading bar shows, the
 * definite bar is hidden. The cancel button (o.DownloadCancelListener) asks the download to stop and leaves the screen.
 */
public class LoadingFragment extends NavFrg<NavDoc> {

    protected boolean indeterminate = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflateFragmentView(inflater, container, R.layout.fragment_loading);
        LoadingNavHolder holder = new LoadingNavHolder(this, navDoc, (ViewGroup) view);
        holder.views.cancelButton.setOnClickListener(new DownloadCancelListener(holder));
        TextView title = view.findViewById(R.id.loading_title);
        title.setText(navDoc == null ? null : navDoc.getTitle());
        ProgressBar definite = view.findViewById(R.id.definite_circle_bar);
        ProgressBar loading = view.findViewById(R.id.loading_progressBar);
        definite.setProgress(0);
        definite.setVisibility(indeterminate ? View.GONE : View.VISIBLE);
        loading.setVisibility(indeterminate ? View.VISIBLE : View.GONE);
        return view;
    }

    public boolean isIndeterminate() {
        return indeterminate;
    }

    /** Asks the download this screen shows to stop: the screen starts none of its own, so nothing runs to stop. */
    public void requestDownloadingCancellation() {
    }

    /** Leaves the screen: it is taken off the navigation back stack. */
    public void removeSelf() {
        NavHostFragment.findNavController(this).popBackStack();
    }

    @Override
    protected void onReloadTriggered() {
    }
}
