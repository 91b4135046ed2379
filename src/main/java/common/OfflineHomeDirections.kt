package common

import android.os.Bundle
import androidx.navigation.NavDirections
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.sisii16.R

/** Where the offline home goes. */
object OfflineHomeDirections {
    /** The online home showing a nav document (the arguments NavFragment reads). */
    class ToNavDoc(navDoc: NavDoc) : NavDirections {
        override val actionId: Int = R.id.to_fragment_home
        override val arguments: Bundle = Bundle().apply {
            putSerializable("nav_doc", navDoc)
            putBoolean("is_before_start", false)
            putBoolean("with_toolbar", true)
            putBoolean("fullscreen", navDoc.isFullscreen())
            putBoolean("show_nav_back", false)
            putBoolean("is_home", true)
        }
    }
}
