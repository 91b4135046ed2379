package com.prirero.android.bottombar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the owner returned by the given producer.
 */
class BottomNavigationNavViewModelStore(
    private val viewModelProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    /**
     * The producer runs on every call, so the store follows the current owner.
     */
    override fun invoke(): ViewModelStore = viewModelProducer().viewModelStore
}
