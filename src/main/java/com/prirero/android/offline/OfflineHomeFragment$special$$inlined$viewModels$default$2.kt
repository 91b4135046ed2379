/*
 * Resolves a ViewModelStore lazily: each call runs the owner producer again and reads the store
 * from the owner it returns.
 */
package com.prirero.android.offline

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class `OfflineHomeFragment$special$$inlined$viewModels$default$2`(
    private val ownerProducer: Function0<*>,
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // The producer must return a ViewModelStoreOwner, or this cast throws ClassCastException.
        val viewModelStore: ViewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        return viewModelStore
    }
}
