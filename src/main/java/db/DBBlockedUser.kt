/*
 * Holds two string identifiers as an immutable record compared by value.
 */
package db

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor.
 */
data class DBBlockedUser(
    val appEidPid: String = "",
    val pid: String = ""
)
