package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.databinding.FragmentBlocksNavBinding;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.block.BlockInfo;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.Collections;
import java.util.List;

/**
 * The screen of a blocks nav (NavDirectionsType.BlocksNav): fragment_blocks_nav's scroller with
 * the blocks container and the post button. blocks holds the blocks the screen shows; a failed
 * load empties it (BlockLoadErrorHandler).
 */
public class BlocksNavFragment extends NavFrg<NavDoc> {

    @Nullable
    protected FragmentBlocksNavBinding binding;

    public List<? extends BlockInfo<?, ?>> blocks = Collections.emptyList();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBlocksNavBinding.inflate(inflater, container, false);
        binding.postContainer.setVisibility(View.GONE);
        return binding.getRoot();
    }

    public List<? extends BlockInfo<?, ?>> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<? extends BlockInfo<?, ?>> blocks) {
        this.blocks = blocks;
    }

    @Override
    protected void onReloadTriggered() {
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
