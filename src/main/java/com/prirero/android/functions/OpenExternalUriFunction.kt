package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.sisii16.R
import o.CaptureSessionWrapper

class OpenExternalUriFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        parameters[uriParameter]?.let {
            NavHostFragment.findNavController(fragment).navigate(R.id.to_custom_tab, CaptureSessionWrapper.createArguments(it as String), null, null)
        }
    }

    companion object {
        const val uriParameter = "uri"
    }
}
