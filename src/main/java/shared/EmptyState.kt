/*
 * Declares a single shared state object that extends StateBase.
 */
package shared

object EmptyState : StateBase()
