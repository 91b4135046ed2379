package com.prirero.android.homefeed

import common.AppEnvironment
import o.BooleanCallback
import common.FileUrlResolver
import common.ImageLoadRequest
import common.WriteAPostConfiguration

class WriteAPostBlockCallback(
    private val configuration: WriteAPostConfiguration,
    private val cardData: BooleanCallback
) : ImageLoadRequest.Listener {

    override fun onCancel(request: ImageLoadRequest) {
        // NO OP
    }

    override fun onStart(request: ImageLoadRequest) {
        // NO OP
    }

    override fun onError() {
        // Switches to the no-photo image unless the flag is set or that image is already shown
        if (!configuration.hasNoPhoto &&
            !WriteAPostBlockHelper.getImageUrl(cardData).contains("icon.nophoto/file.png")
        ) {
            // The contains check above keeps a failing fallback image from causing another
            // replacement each time it errors.
            WriteAPostBlockHelper.setImageUrl(
                cardData,
                FileUrlResolver.resolve(
                    "icon.nophoto/file.png", AppEnvironment.currentConfig(), false
                )
            )
        }
    }
}
