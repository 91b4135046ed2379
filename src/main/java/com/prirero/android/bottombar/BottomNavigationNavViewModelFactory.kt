/*
 * Each call asks the producer for the store owner and returns that owner's default view model
 * factory, or the fragment's default factory when the owner does not provide one.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default view model factory, falling back to the fragment's one.
 */
class BottomNavigationNavViewModelFactory(
    private val viewModelProducer: () -> ViewModelStoreOwner,
    private val immutableNavFragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * The safe cast yields null for an owner without a default factory, which selects the
     * fragment's factory.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (viewModelProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: immutableNavFragment.defaultViewModelProviderFactory
}
