package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.databinding.FragmentCarouselNavBinding;
import com.prirero.android.fragments.utils.NavFrg;
import com.prirero.android.models.navdoc.NavDoc;

import o.CarouselNavRenderer;

/**
 * The screen of a carousel nav (NavDirectionsType.CarouselNav): the pager, page indicator and
 * button container of fragment_carousel_nav, drawn by o.CarouselNavRenderer, whose pages its nav doc's data source
 * fills (CarouselPages.load). The page shown is recorded here (setPosition, called
 * by o.CarouselNavRenderer when a page is selected) and brought back when the view is re-created.
 */
public class CarouselNavFragment extends NavFrg<NavDoc> {

    private static final String STATE_POSITION = "position";

    @Nullable
    protected FragmentCarouselNavBinding binding;
    private int position;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt(STATE_POSITION, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCarouselNavBinding.inflate(inflater, container, false);
        binding.loadingProgressBar.setVisibility(View.GONE);
        CarouselNavRenderer renderer = new CarouselNavRenderer(this, navDoc, binding.getRoot());
        navView = renderer;
        CarouselPages.load(this, renderer);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (binding != null && binding.pager.getAdapter() != null && position < binding.pager.getAdapter().getCount()) {
            binding.pager.setCurrentItem(position);
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, position);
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
