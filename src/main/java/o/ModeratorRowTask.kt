package o

import java.util.Collections

/**
 * Running this task changes no state; target is only held.
 */
class ModeratorRowTask(@JvmField val target: TaskTarget) : Runnable {
    override fun run() {
        // No work to do.
        Collections.emptyList<Any?>()
    }
}
