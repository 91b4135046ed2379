package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.databinding.FragmentBlocksNavBinding;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.ui.views.BlocksFragmentView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The screen of a blocks nav (NavDirectionsType.BlocksNav): ui.views.BlocksFragmentView over fragment_blocks_nav's
 * scroller with the blocks container and the post button. blocks holds the blocks of the doc's data source, loaded
 * when the screen opens and on a reload trigger (BlocksNavFragmentLoad); a failed load empties it
 * (BlockLoadErrorHandler). blockCreators are the creators of the blocks shown, which the view keeps across refreshes.
 */
public class BlocksNavFragment extends NavFrg<NavDoc> {

    @Nullable
    protected FragmentBlocksNavBinding binding;

    public List<? extends BlockInfo<?, ?>> blocks = Collections.emptyList();

    public List<BlockCreator> blockCreators = new ArrayList<>();

    @Nullable
    private BlocksFragmentView blocksView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBlocksNavBinding.inflate(inflater, container, false);
        binding.postContainer.setVisibility(View.GONE);
        blocksView = new BlocksFragmentView(this, navDoc, binding.getRoot());
        navView = blocksView;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sourceLoaderJob = BlocksNavFragmentLoadKt.loadBlocks(this);
    }

    public List<? extends BlockInfo<?, ?>> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<? extends BlockInfo<?, ?>> blocks) {
        this.blocks = blocks;
    }

    /** Shows the blocks the data source gave. */
    public void showBlocks(List<? extends BlockInfo<?, ?>> blocks) {
        this.blocks = blocks;
        if (blocksView != null) {
            blocksView.blockInfos = new ArrayList<>(blocks);
            blocksView.refreshBlocks();
        }
    }

    @Override
    protected void onReloadTriggered() {
        if (sourceLoaderJob != null) {
            sourceLoaderJob.cancel(null);
        }
        sourceLoaderJob = BlocksNavFragmentLoadKt.loadBlocks(this);
    }

    @Override
    public void onDestroyView() {
        for (BlockCreator creator : blockCreators) {
            creator.unregisterFromChanges();
        }
        blockCreators.clear();
        blocksView = null;
        binding = null;
        super.onDestroyView();
    }
}
