package com.prirero.android.pdf.loading

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LoadPdfFragmentSpecialViewModels2(private val function: () -> Any) : () -> ViewModelStore {

    /**
     * Throws ClassCastException if the supplied object is not a ViewModelStoreOwner.
     */
    override operator fun invoke() = (function() as ViewModelStoreOwner).viewModelStore

}
