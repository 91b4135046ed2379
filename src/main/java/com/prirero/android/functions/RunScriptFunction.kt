/*
 * Runs an app script: execute reads a path and a parameter map from parameters and passes both to
 * the executor that AppScriptsHolder returns, reporting any Exception to ErrorReporter instead of
 * letting it escape.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.helpers.CouchTyper
import o.DatadogUserInfoProvider as AppScriptsHolder
import o.ErrorReporter

/**
 * Command to run the app script at the given path through AppScript.
 */
class RunScriptFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        val params = parameters
        // A missing path becomes an empty string, so the executor is still called.
        val path = params[PARAMS_PATH]?.toString() ?: ""
        // A null result from asMap falls back to an empty map, so the executor always gets a
        // non-null options map.
        val options =
            CouchTyper.asMap<String, Any?>(params[PARAMS_PARAMS], CouchTyper.FAIL.LOG) ?: emptyMap()
        try {
            AppScriptsHolder.appScriptsExecutor().executeAppScript(path, options)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    companion object {
        private const val PARAMS_PATH = "path"
        private const val PARAMS_PARAMS = "params"
    }
}
