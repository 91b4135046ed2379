/*
 * Gives the ViewModelStore of whichever owner the producer returns, calling the producer again on
 * every invocation.
 */
package com.prirero.android.homefeed

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsDefaultStoreProvider(private val producer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = producer().viewModelStore
}
