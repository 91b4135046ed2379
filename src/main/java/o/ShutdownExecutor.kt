package o

import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * An executor whose tasks wait in [queue] until [drain] runs them, first in first out (BatchFileDataReader's
 * EnqueueRunnable offers a task and drains). Written: no file held it.
 */
class ShutdownExecutor(val queue: Queue<Runnable> = ConcurrentLinkedQueue()) {

    fun drain() {
        while (true) {
            (queue.poll() ?: return).run()
        }
    }
}
