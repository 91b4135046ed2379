/*
 * Runs a plain block as a suspend call, without switching context.
 */
package o

internal suspend fun <T> ScopeSuspendLambda(`$block`: () -> T): T = `$block`()
