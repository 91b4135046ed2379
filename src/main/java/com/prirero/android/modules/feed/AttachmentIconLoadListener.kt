/*
 * Image load callback for an attachment icon: a failed load hides the icon, and a completed load
 * shows the drawable as a bitmap.
 */
package com.prirero.android.modules.feed

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import common.drawableToBitmap
import o.GesturesDetectorWrapper

class AttachmentIconLoadListener(private val attachmentIcon: ImageView) : GesturesDetectorWrapper.ImageLoadListener() {

    override fun onLoadingFailed(failReason: Exception?) {
        // GONE rather than INVISIBLE, so the icon stops taking layout space.
        attachmentIcon.visibility = View.GONE
    }

    override fun onLoadingComplete(loadedImage: Drawable?) {
        attachmentIcon.setImageBitmap(loadedImage.drawableToBitmap())
    }
}
