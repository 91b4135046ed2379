package core

/**
 * The app's switches for app scripts: whether the app answers the scripts it knows itself (LocalAppScriptsExecutor;
 * on unless turned off) and how long the home screen waits before loading its data sources (none unless set).
 */
open class ConfigurationManager(
    private val localExecution: Boolean = true,
    private val homeLoadDelayMillis: Long = 0L,
) {
    fun isFeatureEnabled(): Boolean = localExecution

    fun isLocalAppScriptsEnabled(): Boolean = localExecution

    fun isLocalExecutionEnabled(): Boolean = localExecution

    fun isLocalScriptExecutionEnabled(): Boolean = localExecution

    fun homeLoadDelay(): Long = homeLoadDelayMillis
}
