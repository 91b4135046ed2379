package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ScannerViewModel
import com.prirero.android.databinding.FragmentScannerAnimationBinding
import com.prirero.sisii16.R

/**
 * The scan tab of the scanner (the page over the camera): the window the code is held in, framed in the colour
 * of the last scan (BorderColor: white while scanning, green for an accepted code, red otherwise), and a progress
 * indicator while a scan's result is loading.
 */
internal class ScannerOverlayFragment : Fragment(R.layout.fragment_scanner_animation) {

    private var viewModel: ScannerViewModel? = null

    private var _binding: FragmentScannerAnimationBinding? = null

    infix fun withViewModel(viewModel: ScannerViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentScannerAnimationBinding.bind(view)
        _binding = binding

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel?.state?.collect { state ->
                binding.loadingGroup.isVisible = state.isLoading
                binding.loadingProgressBar.isVisible = state.isLoading
                binding.progressBackground.isVisible = state.isLoading
                val color = when (state.borderColor) {
                    BorderColor.None -> Color.WHITE
                    BorderColor.Green -> Color.GREEN
                    BorderColor.Red -> Color.RED
                }
                listOf(binding.topQrBorder, binding.bottomQrBorder, binding.leftQrBorder, binding.rightQrBorder)
                    .forEach { it.setBackgroundColor(color) }
            }
        }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }
}
