/*
 * On accept, sets the runner's flag to true, ignoring the argument.
 */
package o

class TracingEnabler(private val internalRunner: BatchSize) :
    getMaxValue<Unit> {
    override fun accept(t: Unit?) {
        internalRunner.`MediaBrowserCompat$ItemReceiver`.set(true)
    }
}
