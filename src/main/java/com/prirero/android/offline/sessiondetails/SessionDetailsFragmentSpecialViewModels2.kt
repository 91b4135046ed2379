package com.prirero.android.offline.sessiondetails

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SessionDetailsFragmentSpecialViewModels2(private val function: () -> Any) : () -> ViewModelStore {

    /**
     * Throws ClassCastException if the supplied object is not a ViewModelStoreOwner.
     */
    override operator fun invoke() = (function() as ViewModelStoreOwner).viewModelStore

}
