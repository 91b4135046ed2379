package com.prirero.android.modules.qrscanner

/** State of the scanner's result bottom sheet. */
enum class BottomSheetVisibility {
    HIDDEN,
    COLLAPSED,
    EXPANDED,
}
