/*
 * Wraps a fixed Fragment as a zero-argument function that returns the same instance it was built
 * with on every call.
 */
package com.prirero.android.offline

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class `OfflineHomeFragment$special$$inlined$viewModels$default$1`(
    private val fragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
