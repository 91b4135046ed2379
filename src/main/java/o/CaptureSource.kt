/*
 * Declares a source of capture data that reports the flash state, the capture result, a timestamp
 * and a CaptureTag, and that accepts a callback. It also nests two listener interfaces built on
 * ActivationViews types: one adds labelled activation buttons and one receives events.
 */
package o

import android.hardware.camera2.CaptureResult
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.utils.ExifData

interface CaptureSource {

    interface ActivationCallback : ActivationViews.Listener {

        fun addButton(label: String, activationType: String, activationPageIndex: Int)
    }

    interface Callback : ActivationViews.Base {

        fun onEvent(anchor: String, icon: Int)
    }

    fun flashState(): CameraCaptureMetaData.FlashState

    fun captureResult(): CaptureResult

    fun setCallback(currentCallback: ExifData.IconCompatParcelizer)

    fun timestamp(): Long

    fun thumbDrawable(): CaptureTag
}
