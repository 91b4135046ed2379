/*
 * Runs the invoker for a DependencyType inside that dependency's own coroutine context.
 */
package o

import kotlinx.coroutines.withContext

internal suspend fun ScopeWithContextReference(DependencyType: DependencyType) =
        withContext(DependencyType.`$context`,
                SuspendingTypeInvoker(DependencyType,
                        null))
