package com.prirero.android.models.enums

import android.widget.RelativeLayout

/**
 * A theme's "alignment_vertical" ("top", "center", "bottom") as the RelativeLayout rule that places
 * a view in its parent; anything else is TOP (a RelativeLayout child with no vertical rule sits at the top).
 */
enum class VerticalGravity(val dbString: String, val alignmentRule: Int) {
    TOP("top", RelativeLayout.ALIGN_PARENT_TOP),
    CENTER("center", RelativeLayout.CENTER_VERTICAL),
    BOTTOM("bottom", RelativeLayout.ALIGN_PARENT_BOTTOM);

    companion object {
        @JvmStatic
        fun fromDbStrig(value: String?): VerticalGravity =
            entries.firstOrNull { it.dbString.equals(value, ignoreCase = true) } ?: TOP
    }
}
