package shared

import android.os.Bundle
import androidx.core.os.bundleOf
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc

/**
 * The arguments of a conversation screen opened from another one (the details of a conversation): its nav doc,
 * with back navigation, and whether it starts a new message ("is_new_message") or only shows ("read_only").
 */
object NavArgsBuilder {
    const val ARG_IS_NEW_MESSAGE = "is_new_message"
    const val ARG_READ_ONLY = "read_only"

    @JvmStatic
    fun build(navDoc: NavDoc, isNewMessage: Boolean, readOnly: Boolean): Bundle = bundleOf(
        NavFragment.ARG_NAV_DOC to navDoc,
        NavFragment.ARG_SHOW_NAV_BACK to true,
        NavFragment.ARG_FULLSCREEN to navDoc.isFullscreen,
        ARG_IS_NEW_MESSAGE to isNewMessage,
        ARG_READ_ONLY to readOnly
    )
}
