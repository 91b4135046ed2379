package common

import com.prirero.android.models.navdoc.NavDoc

/** Something that shows a nav doc: a screen or the view model behind it. */
interface NavDocProvider {
    val navDoc: NavDoc?
}
