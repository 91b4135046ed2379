package app

/**
 * Scope that the tasks of an IndexedTaskList run in.
 */
interface TaskScope
