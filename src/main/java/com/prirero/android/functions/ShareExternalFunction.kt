/*
 * Shares content with other apps: execute takes the "params" entry and passes it, with the
 * fragment, to a new ShareHelper, reporting any Exception instead of throwing.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.ShareHelper
import o.ErrorReporter

/**
 * Command to share the given params with other apps through ShareHelper.
 */
class ShareExternalFunction : PrireRoFunction() {


    override fun execute(fragment: Fragment) {
        try {
            val params = parameters
            @Suppress("UNCHECKED_CAST")
            val options= params["params"] as? Map<String,Any>
            options?.let{ShareHelper().shareExternal(fragment, it)}
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

}
