package common

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import o.ContextProvider
import shared.Avatars

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** The runtime permissions of the video call. */
object PermissionUtils {
    @JvmStatic
    fun cameraPermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)

    @JvmStatic
    fun microphonePermissions(): Array<String> = arrayOf(Manifest.permission.RECORD_AUDIO)

    /** A call with video: camera and microphone. */
    @JvmStatic
    fun videoPermissions(): Array<String> = cameraPermissions() + microphonePermissions()

    @JvmStatic
    fun audioPermissions(): Array<String> = microphonePermissions()

    @JvmStatic
    fun hasPermissions(vararg permissions: String): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(ContextProvider.applicationContext(), it) == PackageManager.PERMISSION_GRANTED
        }
}

/** The layout class of the screen. */
object UiConfig {
    /** A compact (phone-width, under 600dp) screen. */
    @JvmStatic
    fun isCompactLayout(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp < 600
}

/** The screen's form factor: the call's onboarding fills a phone's screen and floats on a large one. */
object DisplayConfig {
    @JvmStatic
    fun current(): DisplayConfig = this

    fun isLargeScreen(): Boolean = AppEnvironment.isTablet()
}

object UiUtils {
    @JvmStatic
    fun bundleFromPairs(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** What stands in for a person's picture: the initials of the name. */
    @JvmStatic
    fun placeholderText(name: String): String = Avatars.initials(name.trim())
}

/** Snaps the video call's horizontal list to whole pages (the speaker row, then pages of tiles). */
class VideoPageSnapHelper : PagerSnapHelper()

/**
 * Draws one dot per page of the video call's list under it (the speaker row is the first page, then pages of
 * four tiles), the current page's dot filled; nothing while there is one page.
 */
class DotsDecoration : RecyclerView.ItemDecoration() {
    private val density = Resources.getSystem().displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: return
        val pages = 1 + (count - 1 + 3) / 4
        if (count == 0 || pages <= 1) return
        val first = (parent.layoutManager as? GridLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        val current = if (first <= 0) 0 else 1 + (first - 1) / 4
        val radius = 4 * density
        val gap = 12 * density
        val startX = (parent.width - (pages - 1) * gap) / 2
        val y = parent.height - parent.paddingBottom / 2f - radius
        for (page in 0 until pages) {
            paint.color = if (page == current) 0xFFFFFFFF.toInt() else 0x80FFFFFF.toInt()
            canvas.drawCircle(startX + page * gap, y, radius, paint)
        }
    }
}
