package o

/**
 * What a ModeratorRowTask holds.
 */
interface TaskTarget
