package app

import android.view.View
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc

/**
 * The base of a meeting screen's presenter (NewMeetingPresenter): the nav fragment it drives, the
 * nav doc it shows and the fragment's content view. refresh() redraws from the doc; subclasses
 * that report to a delegate give it in getDelegate().
 */
abstract class MeetingFeatureBase(nav: NavFragment<*, *>?, val doc: NavDoc?, val contentView: View?) {

    /** Told of what the presenter does, where a screen has one. */
    interface Delegate

    var navFragment: NavFragment<*, *>? = nav

    open fun getFragment(): NavFragment<*, *>? = navFragment

    @Deprecated("")
    open fun getCoreFragment(): CoreFragment = navFragment!!

    abstract fun getDelegate(): Delegate?

    open fun refresh() {}
}

/** The view a ReadRunnable reads into. */
interface ViewHandle

/** A state a ReadRunnable reads. */
interface StateReader {
    fun read()
}

/** The items a ReadRunnable reads. */
interface ItemStore {
    val items: List<Any?>
}
