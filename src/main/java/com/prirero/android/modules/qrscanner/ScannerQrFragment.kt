/*
 * Shows a QR code and an optional avatar image built from the view model's state. withViewModel
 * must be called before the view is created: onViewCreated starts collecting state only if a view
 * model is already set, and otherwise collects nothing. Each state emission encodes the QR text
 * into a bitmap sized from the measured root, and loads the avatar through a listener callback.
 * The binding is valid only between onViewCreated and onDestroyView.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerQrBinding
import o.ErrorLogger
import o.GesturesDetectorWrapper
import common.QrCodeEncoder
import app.ScannerViewModel as ScannerQrViewModel
import o.ViewNameProvider
import common.drawableToBitmap
import android.graphics.drawable.Drawable

internal class ScannerQrFragment : Fragment(R.layout.fragment_scanner_qr), ViewNameProvider {

    private var _binding: FragmentScannerQrBinding? = null

    private var viewModel: ScannerQrViewModel? = null

    override fun getViewName() = "scanner/qr"

    private val binding: FragmentScannerQrBinding get() = _binding!!

    infix fun withViewModel(viewModel: ScannerQrViewModel) {
        this.viewModel = viewModel
    }

    /**
     * Takes 70% of the root's shorter side; for example, a 1080x1920 root gives min 1080 and 1080
     * * 0.70 = 756 px.
     */
    private val qrImageSize: Int
        get() {
            val min = if (binding.root.measuredHeight > binding.root.measuredWidth) {
                binding.root.measuredWidth
            } else {
                binding.root.measuredHeight
            }
            return (min * QR_SIZE_PERCENT).toInt()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerQrBinding.bind(view)

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel?.state?.collect {
                setQrImage(it.qrCodeData)
                setQrAvatar(it.qrCodeImageUrl)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setQrImage(qrCode: String?) {
        // Null data leaves any previously drawn QR image in place.
        if (qrCode == null) {
            return
        }

        binding.qrContainer.apply {
            // Defers the work to the view's message queue, so qrImageSize is read after layout
            // rather than while the measured sizes can still be zero.
            post {
                try {
                    setImageBitmap(QrCodeEncoder.encode(qrCode, BarcodeFormat.QR_CODE, qrImageSize))
                    setCornerRadius(50f)
                } catch (e: WriterException) {
                    ErrorLogger.logError(e, "Failed encoding QR")
                }
            }
        }
    }

    private fun setQrAvatar(qrAvatarUrl: String?) {
        if (qrAvatarUrl == null) {
            return
        }

        val ctx = requireContext()

        GesturesDetectorWrapper.loadDrawable(qrAvatarUrl, ctx, listener = object : GesturesDetectorWrapper.ImageLoadListener() {

            override fun onLoadingComplete(resource: Drawable?) {
                // Uses _binding? instead of binding because the load may finish after
                // onDestroyView, when binding would throw.
                _binding?.qrAvatar?.apply {
                    visibility = View.VISIBLE
                    setImageBitmap(resource.drawableToBitmap())
                    setBorderColor(Color.WHITE)
                    setBorderWidth(12f)
                    setOval(true)
                }
            }

            override fun onLoadingFailed(e: Exception?) {
                _binding?.qrAvatar?.visibility = View.GONE
            }
        })
    }

    companion object {
        // QR should take up around 70% of the container
        private const val QR_SIZE_PERCENT = 0.70f
    }
}
