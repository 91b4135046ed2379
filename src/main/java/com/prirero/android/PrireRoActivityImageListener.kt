/*
 * Waits for an image load to finish, then shows the in-app notification on top either way. On
 * success the drawable becomes the icon as a bitmap; on failure there is no icon. The style is set
 * before each build, and errors are reported, not rethrown.
 */
package com.prirero.android

import android.graphics.drawable.Drawable
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import common.drawableToBitmap
import o.ErrorReporter as ExceptionLogger
import o.GesturesDetectorWrapper as ImageLoader
import o.NotificationDialogBuilder

private class PrireRoActivityImageListener internal constructor(
  private val notificationBuilder: NotificationDialogBuilder,
  private val style: InAppNotificationStyle
) : ImageLoader.ImageLoadListener() {

  override fun onLoadingFailed(e: Exception?) {
    super.onLoadingFailed(e)
    try {
      // The superclass handler runs first, and an exception from building the view is caught here.
      notificationBuilder.setIcon(null).setStyle(style).buildView().showOnTop()
    } catch (ex: Exception) {
      ExceptionLogger.report(ex)
    }
  }

  override fun onLoadingComplete(drawable: Drawable?) {
    super.onLoadingComplete(drawable)
    try {
      notificationBuilder.setIcon(drawable.drawableToBitmap()).setStyle(style).buildView().showOnTop()
    } catch (ex: Exception) {
      ExceptionLogger.report(ex)
    }
  }
}
