package common

import android.view.View
import com.prirero.android.fragments.feed.FullscreenImageFragment
import com.prirero.android.helpers.FeedHelper
import com.prirero.sisii16.R

/**
 * A tap on a feed post's image: a video post plays its video (the player screen), an image post opens the image on
 * the fullscreen image screen.
 */
class ImagePostClickListener(
    private val isExternal: Boolean,
    private val sourceId: String?,
    private val videoUrl: String?,
    private val imageUrl: String?
) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = ActivityFinder.findPrireRoActivity(view) ?: return
        if (videoUrl != null) {
            FeedHelper.openPlayer(activity, imageUrl, videoUrl)
        } else if (imageUrl != null) {
            activity.navController.navigate(
                R.id.to_fragment_fullscreen_image, FullscreenImageFragment.createArguments(imageUrl), null, null
            )
        }
    }
}
