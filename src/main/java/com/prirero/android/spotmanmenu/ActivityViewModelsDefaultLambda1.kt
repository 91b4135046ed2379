/*
 * Returns the hosting activity's ViewModelStore when invoked; requireActivity throws while the
 * fragment is not attached to an activity.
 */
package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ActivityViewModelsDefaultLambda1(
    private val fragment: Fragment
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // The store is read from the activity on each call, so view models looked up through it
        // are shared with the activity and its other fragments.
        val viewModelStore = this.fragment.requireActivity().viewModelStore
        return viewModelStore
    }
}
