/*
 * Acts as a function that calls the owner producer anew on each invocation and returns that
 * owner's ViewModelStore.
 */
package com.prirero.android.ui.videocall

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
