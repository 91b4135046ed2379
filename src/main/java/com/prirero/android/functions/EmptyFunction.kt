package com.prirero.android.functions

import androidx.fragment.app.Fragment

/** The function of a target whose name no function handles (and of a target that could not be built): it does nothing. */
class EmptyFunction : PrireRoFunction() {
    override fun execute(frg: Fragment) {
    }
}
