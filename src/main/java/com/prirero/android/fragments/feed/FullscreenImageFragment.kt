/*
 * Shows one image full screen: createArguments stores the URL under ARG_IMAGE_URL, and
 * onCreateView reads it back and hands it to ImageLoader.load with a plain ImageView as the whole
 * view.
 */
package com.prirero.android.fragments.feed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import o.GesturesDetectorWrapper as ImageLoader

/** The fullscreen image screen (fragment_fullscreen_image): a feed post's image on the whole screen. */
class FullscreenImageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val imageView = ImageView(inflater.context)
        imageView.setBackgroundColor(Color.BLACK)
        // FIT_CENTER fits the whole image, keeping its aspect ratio, so the black background fills
        // the leftover bars.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // requireArguments throws if no arguments were set; a bundle without the key passes a null
        // URL.
        ImageLoader.load(requireArguments().getString(ARG_IMAGE_URL), imageView)
        return imageView
    }

    companion object {
        const val ARG_IMAGE_URL = "image_url"

        @JvmStatic
        fun createArguments(imageUrl: String): Bundle = bundleOf(ARG_IMAGE_URL to imageUrl)
    }
}
