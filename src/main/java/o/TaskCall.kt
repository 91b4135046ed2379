/*
 * A suspendable task, created by a factory from a request and options.
 */
package o

interface TaskCall {
    suspend fun execute(): TaskResult

    interface Factory {
        fun create(request: TaskRequest, options: TaskOptions): TaskCall
    }
}
