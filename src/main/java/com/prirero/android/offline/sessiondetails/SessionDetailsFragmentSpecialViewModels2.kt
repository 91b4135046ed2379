package com.prirero.android.offline.sessiondetails

import o.ViewModelHolder
import o.ViewModelStorage

class SessionDetailsFragmentSpecialViewModels2(private val function: () -> Any) : () -> ViewModelStorage {

    /**
     * Throws ClassCastException if the supplied object is not a ViewModelHolder.
     */
    override operator fun invoke() = (function() as ViewModelHolder).viewModelStore

}
