package core

import java.util.concurrent.atomic.AtomicInteger

/** Counts the loads in progress, so that UI tests can wait until the app is idle (the count is back at zero). */
class EspressoIdlingResource {
    private val count = AtomicInteger()

    fun increment() {
        count.incrementAndGet()
    }

    fun decrement() {
        count.updateAndGet { if (it > 0) it - 1 else 0 }
    }

    fun isIdleNow(): Boolean = count.get() == 0
}
