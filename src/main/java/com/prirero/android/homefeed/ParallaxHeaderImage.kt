package com.prirero.android.homefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

/**
 * The feed's header image ([url]): as wide as the screen, as high as the image's aspect ratio gives (the default
 * banner ratio until it is loaded), at least the banner's minimum height.
 */
@Composable
fun ParallaxHeaderImage(url: String) {
    val painter = rememberAsyncImagePainter(url)
    val size = painter.intrinsicSize
    val ratio = if (size != Size.Unspecified && size.width > 0f && size.height > 0f) {
        size.width / size.height
    } else {
        HomeFeedComposeFragment.DEFAULT_BANNER_IMAGE_RATIO
    }
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().aspectRatio(ratio).heightIn(min = HomeFeedComposeFragment.BANNER_MIN_HEIGHT.dp),
        contentScale = ContentScale.Crop,
    )
}
