/*
 * Returns the hosting activity's default view model factory when invoked; like the store lambda,
 * it needs the fragment attached.
 */
package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ActivityViewModelsDefaultLambda2(
    private val fragment: Fragment
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // Pairing this factory with the activity's store keeps view model creation on the activity
        // side.
        val it = this.fragment.requireActivity().defaultViewModelProviderFactory
        return it
    }
}
