package o

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide's RequestListener of drawables with the two callbacks the image loader (GesturesDetectorWrapper)
 * implements: the failure and the loaded resource. Returning false lets Glide go on as usual.
 */
abstract class PlanetMediaLoadingListener : RequestListener<Drawable> {
    abstract fun onLoadFailed(e: GlideException?): Boolean

    abstract fun onResourceReady(resource: Any?): Boolean

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean =
        onLoadFailed(e)

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean =
        onResourceReady(resource)
}
