package com.prirero.android.homefeed

import o.ViewModelHolder
import o.ViewModelStorage

/**
 * Calls producer on each invoke, so the store comes from the current holder.
 */
class ViewModelsDefaultStoreProvider(private val producer: () -> ViewModelHolder) :
    Function0<ViewModelStorage> {
    override fun invoke(): ViewModelStorage = producer().viewModelStore
}
