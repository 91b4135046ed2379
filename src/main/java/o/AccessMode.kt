/*
 * Closed set of three singleton access modes: Read, Default and Write.
 */
package o

sealed class AccessMode {
    object Read : AccessMode()
    object Default : AccessMode()
    object Write : AccessMode()
}
