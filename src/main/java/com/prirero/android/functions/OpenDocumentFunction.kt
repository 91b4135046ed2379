/*
 * Forwards this function's parameters, or an empty map when there are none, to the app scripts
 * executor as an "openDocument" script, and passes any Exception to ErrorReporter instead of
 * propagating it.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import o.ErrorReporter
import o.DatadogUserInfoProvider as ServiceLocator

class OpenDocumentFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            ServiceLocator.getAppScriptsExecutor().executeAppScript("openDocument", parameters ?: emptyMap())
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }

    }
}
