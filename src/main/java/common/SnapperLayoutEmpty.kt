/*
 * Declares an internal singleton object that has no members.
 */
package common

internal object SnapperLayoutEmpty
