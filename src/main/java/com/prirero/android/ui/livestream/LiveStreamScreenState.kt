package com.prirero.android.ui.livestream

/** Whether a live stream screen is on screen (resumed). */
object LiveStreamScreenState {
    @Volatile
    var isVisible: Boolean = false
        private set

    @JvmStatic
    fun setVisible(visible: Boolean) {
        isVisible = visible
    }
}
