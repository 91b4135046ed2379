/*
 * Function object invoked with one value. It ignores the argument and only reads the executor's
 * espressoIdlingResource property.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class ExecuteAppScriptLambda(
    private val executor: AppScriptsExecutor
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        executor.espressoIdlingResource
    }
}
