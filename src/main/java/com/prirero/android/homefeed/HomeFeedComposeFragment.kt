package com.prirero.android.homefeed

import androidx.fragment.app.viewModels
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.navdoc.BlocksListNavDoc

internal class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    private val viewModel: HomeFeedViewModel by viewModels {
        HomeFeedViewModel.Factory(this, arguments)
    }

    private var cacheKeys: Pair<String, String> = Pair("", "")

    companion object {
        // Minimum height of the banner.
        internal const val BANNER_MIN_HEIGHT = 45

        // Fallback ratio used for the banner image.
        internal const val DEFAULT_BANNER_IMAGE_RATIO = 2.15f
    }
}
