/*
 * ViewModel base that restores its nav doc and home flag from the SavedStateHandle keys nav_doc
 * and is_home, with the flag false when absent, and passes itself to NavEvent on creation.
 * navDocOrThrow throws NullPointerException when no doc is set.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.analytics.events.NavEvent
import common.NavDocProvider
import java.util.concurrent.atomic.AtomicBoolean

open class NavDocViewModel<T : NavDoc>(
    savedStateHandle: SavedStateHandle
) : ViewModel(), NavDocProvider {

    val pending = AtomicBoolean(false)

    override var navDoc: T? = savedStateHandle["nav_doc"]
    var isHome: Boolean = savedStateHandle["is_home"] ?: false

    init {
        NavEvent(this)
    }

    fun navDocOrThrow(): T = navDoc!!

}
