package app

/**
 * Holds a list of tasks together with a position within it.
 */
abstract class IndexedTaskList {
    /**
     * Null unless the two-argument constructor supplies the list.
     */
    private var tasks: List<(TaskScope) -> Unit>? = null
    private var index: Int = 0

    constructor()

    constructor(tasks: List<(TaskScope) -> Unit>, index: Int) {
        this.tasks = tasks
        this.index = index
    }
}
