package com.prirero.android.modules.feed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import common.ImageLoader
import o.PhotoCaptureHandler

class AttachmentIconLoadListener(private val attachmentIcon: ImageView) : ImageLoader.LoadingListener() {

    override fun onLoadingFailed(failReason: Exception?) {
        attachmentIcon.visibility = View.GONE
    }

    override fun onLoadingComplete(loadedImage: Drawable?) {
        attachmentIcon.setImageBitmap(PhotoCaptureHandler.drawableToBitmap(loadedImage))
    }
}
