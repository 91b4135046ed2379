package shared

import com.prirero.android.helpers.ContrastModeHelper

/** The app's one ContrastModeHelper: the contrast palette that the event's theme sets and the screens read. */
object ContrastModeProvider {
    private val helper: ContrastModeHelper by lazy { ContrastModeHelper() }

    @JvmStatic
    fun contrastHelper(): ContrastModeHelper = helper
}
