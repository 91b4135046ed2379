package core

/*
 * The states that the RUM predicates (core.IsApplicationState, IsSessionState, IsViewState, IsDatadogRumContext,
 * IsDatadogPluginConfig) tell apart; no file reads a member of them.
 */

/** The application's state. */
interface ApplicationState

/** A session's state. */
interface SessionState

/** A view's state. */
interface ViewState

/** The RUM context. */
interface DatadogRumContext

/** A plugin's configuration. */
interface DatadogPluginConfig
