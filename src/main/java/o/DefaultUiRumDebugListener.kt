/*
 * Singleton that inherits the listener companion's behaviour unchanged, adding nothing.
 */
package o

object DefaultUiRumDebugListener : `UiRumDebugListener$Companion`()
