/*
 * A single shared instance of UiRumDebugListener.Companion that overrides nothing.
 */
package o

object DefaultDebugListener : UiRumDebugListener.Companion()
