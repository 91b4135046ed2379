/*
 * Each setter stores one value and returns the builder so calls chain; nothing reaches the wrapped
 * InAppNotificationView until buildView() copies every stored value onto it and returns that same
 * view, so later setter calls change nothing shown.
 */
package o

import android.graphics.Bitmap
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import com.prirero.android.notification.inapp.data.InAppNotificationView

/** Collects what an in-app notification shows and puts it on the activity's notification sheet. */
class NotificationDialogBuilder(private val notificationView: InAppNotificationView) {

    private var title: String? = null
    private var body: String? = null
    private var action: AppScriptInfo? = null
    /**
     * Stays zero unless setDismissDuration is called, and reaches the view unchanged.
     */
    private var dismissDuration: Long = 0L
    private var icon: Bitmap? = null
    private var style: InAppNotificationStyle? = null

    fun setTitle(title: String?): NotificationDialogBuilder = apply { this.title = title }

    fun setBody(body: String?): NotificationDialogBuilder = apply { this.body = body }

    fun setNotificationAction(action: AppScriptInfo?): NotificationDialogBuilder = apply { this.action = action }

    fun setDismissDuration(duration: Long): NotificationDialogBuilder = apply { this.dismissDuration = duration }

    fun setIcon(icon: Bitmap?): NotificationDialogBuilder = apply { this.icon = icon }

    fun setStyle(style: InAppNotificationStyle?): NotificationDialogBuilder = apply { this.style = style }

    /**
     * Writes onto the view given to the constructor rather than a new one, so a second call
     * overwrites the first, and unset fields are written as null.
     */
    fun buildView(): InAppNotificationView {
        notificationView.setTexts(title, body)
        notificationView.setIcon(icon)
        notificationView.setStyle(style)
        notificationView.action = action
        notificationView.dismissDuration = dismissDuration
        return notificationView
    }
}
