package com.prirero.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.databinding.FragmentScanNavBinding;
import com.prirero.android.models.navdoc.NavDoc;

/**
 * The screen of a scan nav (NavDirectionsType.ScanNav): fragment_scan_nav's camera and QR
 * containers and the web view container under them. A scan's text comes in through
 * runScanEvents; ActivateScanFragment (the activation scan, isActivationScanFragment) reads an
 * activation code or invitation from it.
 */
public class ScanNavFragment extends NavFragment<NavDoc, Object> {

    protected static final String TAG = ScanNavFragment.class.getSimpleName();

    /** Set by the activation scan screen before it resumes. */
    protected boolean isActivationScanFragment;

    @Nullable
    protected FragmentScanNavBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentScanNavBinding.inflate(inflater, container, false);
        binding.loadingProgressBar.setVisibility(View.GONE);
        return binding.getRoot();
    }

    public boolean isActivationScanFragment() {
        return isActivationScanFragment;
    }

    /** Handles the text of a scan; the plain scan screen has nothing to do with it. */
    protected void runScanEvents(String scanContents) {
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
