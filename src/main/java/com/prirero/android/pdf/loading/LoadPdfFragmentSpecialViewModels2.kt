package com.prirero.android.pdf.loading

import o.ViewModelHolder
import o.ViewModelStorage

class LoadPdfFragmentSpecialViewModels2(private val function: () -> Any) : () -> ViewModelStorage {

    /**
     * Throws ClassCastException if the supplied object is not a ViewModelHolder.
     */
    override operator fun invoke() = (function() as ViewModelHolder).viewModelStore

}
