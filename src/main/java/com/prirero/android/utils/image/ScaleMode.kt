package com.prirero.android.utils.image

import android.widget.ImageView

/**
 * How an image fills its view, named after ImageView's scale types ("center_crop", "fit_xy", ...): the theme's
 * "scale_mode" and a row's "img_scale_mode".
 */
enum class ScaleMode(val scaleType: ImageView.ScaleType) {
    CENTER(ImageView.ScaleType.CENTER),
    CENTER_CROP(ImageView.ScaleType.CENTER_CROP),
    CENTER_INSIDE(ImageView.ScaleType.CENTER_INSIDE),
    FIT_CENTER(ImageView.ScaleType.FIT_CENTER),
    FIT_START(ImageView.ScaleType.FIT_START),
    FIT_END(ImageView.ScaleType.FIT_END),
    FIT_XY(ImageView.ScaleType.FIT_XY),
    MATRIX(ImageView.ScaleType.MATRIX);

    companion object {
        /** The named mode, or null for null, empty or unknown text. */
        @JvmStatic
        fun parse(text: String?): ScaleMode? =
            text?.trim()?.takeIf { it.isNotEmpty() }?.let { name -> entries.firstOrNull { it.name.equals(name, ignoreCase = true) } }

        /** The named mode; ImageView's default, FIT_CENTER, when the text names none. */
        @JvmStatic
        fun fromString(text: String?): ScaleMode = parse(text) ?: FIT_CENTER
    }
}
