/*
 * Fills and shows the in-app notification sheet. setTexts, setIcon and setStyle fill the views
 * found once at construction, then showOnTop brings the sheet forward and expands it. A single
 * Runnable on a main-looper handler calls dismiss once dismissDuration has passed. dismiss cancels
 * that Runnable, sets the sheet hidden and detaches the view from its parent.
 */
package com.prirero.android.notification.inapp.data

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.models.AppScriptInfo
import com.prirero.sisii16.R

/**
 * The in-app notification sheet (R.layout.notification_in_app) that the activity adds to its bottom-sheet
 * container; [showOnTop] expands it and, with a dismiss duration, hides it again after that time.
 */
class InAppNotificationView(val view: ViewGroup, val behavior: BottomSheetBehavior<View>) {

    val titleView: TextView? = view.findViewById(R.id.inAppNotificationTitle)
    val subtitleView: TextView? = view.findViewById(R.id.inAppNotificationSubtitle)
    val iconView: ImageView? = view.findViewById(R.id.inAppNotificationImage)

    var action: AppScriptInfo? = null
    /**
     * Milliseconds before a shown sheet hides itself; zero or less keeps it shown until dismiss is
     * called.
     */
    var dismissDuration: Long = 0L

    private val handler = Handler(Looper.getMainLooper())
    private val hide = Runnable { dismiss() }

    fun setTexts(title: String?, body: String?) {
        titleView?.text = title
        subtitleView?.text = body
    }

    fun setIcon(icon: Bitmap?) {
        iconView?.setImageBitmap(icon)
        // A null bitmap takes the icon's space away (GONE) instead of leaving an empty slot.
        iconView?.visibility = if (icon == null) View.GONE else View.VISIBLE
    }

    fun setStyle(style: InAppNotificationStyle?) {
        if (style == null) return
        parseColor(style.backgroundColor)?.let { view.setBackgroundColor(it) }
        parseColor(style.contentColor)?.let {
            titleView?.setTextColor(it)
            subtitleView?.setTextColor(it)
        }
        parseColor(style.iconColor)?.let { iconView?.setColorFilter(it, PorterDuff.Mode.SRC_IN) }
    }

    fun showOnTop() {
        view.bringToFront()
        view.visibility = View.VISIBLE
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Clears any pending hide first, so a second showOnTop restarts the timer instead of an
        // earlier one cutting the new display short.
        handler.removeCallbacks(hide)
        if (dismissDuration > 0L) handler.postDelayed(hide, dismissDuration)
    }

    fun dismiss() {
        handler.removeCallbacks(hide)
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * A null, empty or unparsable colour gives null, so setStyle leaves that colour as it was.
     */
    private fun parseColor(value: String?): Int? =
        if (value.isNullOrEmpty()) null else try { Color.parseColor(value) } catch (e: IllegalArgumentException) { null }
}
