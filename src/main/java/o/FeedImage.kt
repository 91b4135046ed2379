/*
 * Renders one feed image loaded through Coil, hides it once loading fails, and opens a full-screen
 * or media view when it is tapped. The request is built from FeedImageData with the current
 * ImageSettings at the image's original size. Its painter supplies both the model for
 * SubcomposeAsyncImage and the state that decides the aspect ratio. A remembered flag keyed by
 * imageUrl is cleared on an error state and set again on success, and while it is false no image
 * is composed. A play icon is drawn separately, whatever that flag says, when both showPlayButton
 * and a caption are present.
 */
package o

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.Navigation
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale
import coil.size.Size
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.helpers.FeedHelper
import com.prirero.sisii16.R

@Composable
fun FeedImage(
    imageUrl: String,
    caption: String?,
    contentDescription: String?,
    aspectRatio: Float?,
    showPlayButton: Boolean = false
) {
    // Keyed by imageUrl, so a new URL starts visible again while a failed URL stays hidden across
    // recompositions.
    val showImage = remember(imageUrl) { mutableStateOf(true) }
    val context = LocalContext.current
    // The request is rebuilt on every recomposition; Scale.FILL with Size.ORIGINAL asks for the
    // full-resolution image rather than one sized to the layout.
    val request = ImageRequest.Builder(context)
        .data(FeedImageData.create(imageUrl, ImageSettings.current(), false))
        .scale(Scale.FILL)
        .size(Size.ORIGINAL)
        .listener(object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) {
            }

            override fun onCancel(request: ImageRequest) {
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                // Restores visibility if this request later succeeds.
                showImage.value = true
            }
        }).build()
    val loadImageCurrent = rememberAsyncImagePainter(request)
    val view = LocalView.current

    if (showImage.value) {
        val painter = loadImageCurrent
        // Remembered against the flag's state object, so one lambda is reused for as long as the
        // URL stays the same.
        val onState = remember(showImage) {
            { state: AsyncImagePainter.State ->
                if (state is AsyncImagePainter.State.Error) {
                    // An error removes the image from composition rather than showing a
                    // placeholder.
                    showImage.value = false
                }
            }
        }

        SubcomposeAsyncImage(
            model = painter.request,
            contentDescription = null,
            onState = onState
        ) {
            // Recomputed only when the painter's state changes; before a success result exists the
            // ratio is 1.
            val ratio by remember(painter.request) {
                derivedStateOf {
                    val success = painter.state as? AsyncImagePainter.State.Success
                    if (success != null) {
                        // Width divided by height of the loaded drawable, e.g. 1600 by 900 gives
                        // about 1.78, while 900 by 1600 gives 0.5625.
                        DrawableSizes.width(success.result.drawable) /
                            DrawableSizes.height(success.result.drawable)
                    } else {
                        1f
                    }
                }
            }

            SubcomposeAsyncImageContent(
                modifier = Modifier
                    .clickable(
                        onClick = {
                            val activity = ActivityFinder.findActivity(view)
                            if (activity != null) {
                                // With a caption, the tap goes to FeedHelper with the caption
                                // wrapped as media, and the contentDescription parameter is passed
                                // along even though the image itself is given none.
                                if (!caption.isNullOrEmpty()) {
                                    FeedHelper.openMedia(
                                        activity,
                                        contentDescription,
                                        FeedMedia.of(caption)
                                    )
                                } else {
                                    // Without a caption, the string form of the request data
                                    // becomes the argument for the full-screen image destination.
                                    val url = painter.request.data.toString()
                                    Navigation.findNavController(view)
                                        .navigate(
                                            R.id.to_fragment_fullscreen_image,
                                            FullscreenImageFragment.fullscreenArgs(url),
                                            null,
                                            null
                                        )
                                }
                            }
                        }
                    )
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .aspectRatio(
                        if (!caption.isNullOrEmpty()) {
                            // Fixed 16:9 ratio when a caption is set
                            1.7777778f
                        } else if (ratio > 1f) {
                            // Only landscape images use their own ratio, so 1.78 from the example
                            // above is applied directly.
                            ratio
                        } else {
                            // Square or portrait images fall back to the caller's ratio, or 1 when
                            // none is given, so 0.5625 is never applied and a tall image is
                            // cropped to fit.
                            aspectRatio ?: 1f
                        }
                    ),
                painter = painter,
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
        }
    }

    // Shown only when the caller asks for it and a caption exists; it is composed even when the
    // image itself is hidden.
    if (showPlayButton) {
        if (!caption.isNullOrEmpty()) {
            val playIcon = painterResource(R.drawable.ic_play)
            val iconTint = Color.White
            Icon(
                painter = playIcon,
                contentDescription = "Play full screen video",
                modifier = Modifier
                    .size(56.dp)
                    .background(Color(0x61000000), CircleShape),
                tint = iconTint
            )
        }
    }
}
