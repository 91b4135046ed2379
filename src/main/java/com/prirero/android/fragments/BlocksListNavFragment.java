package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.databinding.FragmentBlocksListNavBinding;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * The screen of a blocks list nav (NavDirectionsType.BetterBlocksNav): fragment_blocks_list_nav's
 * collapsing header over the list of blocks, under a pull-to-refresh. refreshPage reloads the
 * first page.
 */
public class BlocksListNavFragment extends NavFrg<NavDoc> {

    @Nullable
    protected FragmentBlocksListNavBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBlocksListNavBinding.inflate(inflater, container, false);
        binding.btnNewBlocks.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setOnRefreshListener(this::refreshPage);
        return binding.getRoot();
    }

    /** Reloads the list from its first page. */
    public void refreshPage() {
        onReloadTriggered();
    }

    @Override
    protected void onReloadTriggered() {
        if (binding != null) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
