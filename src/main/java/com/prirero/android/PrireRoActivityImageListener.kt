package com.prirero.android

import android.graphics.drawable.Drawable
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import common.DrawableConverter
import common.ExceptionLogger
import common.ImageLoader
import common.InAppNotification

private class PrireRoActivityImageListener internal constructor(
  private val notificationBuilder: InAppNotification.Builder,
  private val style: InAppNotificationStyle
) : ImageLoader.LoadingListener() {

  override fun onLoadingFailed(e: Exception?) {
    super.onLoadingFailed(e)
    try {
      notificationBuilder.build(null, style).show()
    } catch (ex: Exception) {
      ExceptionLogger.log(ex)
    }
  }

  override fun onLoadingComplete(drawable: Drawable?) {
    super.onLoadingComplete(drawable)
    try {
      notificationBuilder.build(
        DrawableConverter.convert(drawable),
        style
      ).show()
    } catch (ex: Exception) {
      ExceptionLogger.log(ex)
    }
  }
}
