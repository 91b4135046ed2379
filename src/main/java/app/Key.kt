package app

/**
 * A key whose string form identifies it.
 */
interface Key
