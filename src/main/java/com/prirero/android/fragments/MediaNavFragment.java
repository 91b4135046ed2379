/*
 * Shows a nav doc's title above a player view and, when the doc's data source has a non-empty URL,
 * builds an ExoPlayer for that URL that stays idle until the play icon is tapped. onCreateView
 * builds and binds the player, play() prepares and starts it, and onDestroyView releases it and
 * drops the binding. Without a URL no player exists and the play icon is hidden.
 */
package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.prirero.android.databinding.FragmentMediaNavBinding;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.DataSource;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * The screen of a media nav (NavDirectionsType.MediaNav): the doc's title over a player of the
 * doc's data source URL; the play icon starts it.
 */
public class MediaNavFragment extends NavFrg<NavDoc> {

    @Nullable
    protected FragmentMediaNavBinding binding;
    @Nullable
    protected ExoPlayer player;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMediaNavBinding.inflate(inflater, container, false);
        binding.mediaTitle.setText(navDoc == null ? null : navDoc.getTitle());
        binding.loadingProgressBar.setVisibility(View.GONE);
        DataSource dataSource = navDoc == null ? null : navDoc.getDataSource();
        String url = dataSource == null ? null : dataSource.getSourceUrl();
        if (url != null && !url.isEmpty()) {
            // A new player is built for each view; onDestroyView releases it, so a re-created view
            // never reuses a released player.
            player = new ExoPlayer.Builder(inflater.getContext()).build();
            binding.playerView.setPlayer(player);
            player.setMediaItem(MediaItem.fromUri(url));
            binding.iconPlay.setOnClickListener(v -> play());
        } else {
            binding.iconPlay.setVisibility(View.GONE);
        }
        return binding.getRoot();
    }

    private void play() {
        if (player != null && binding != null) {
            binding.iconPlay.setVisibility(View.GONE);
            // Preparing only on the first tap keeps the player from loading media before it is
            // asked to play.
            player.prepare();
            player.play();
        }
    }

    /**
     * Nothing reloads here: the URL is read once, when the view is created.
     */
    @Override
    protected void onReloadTriggered() {
    }

    @Override
    public void onDestroyView() {
        if (player != null) {
            player.release();
            player = null;
        }
        binding = null;
        super.onDestroyView();
    }
}
