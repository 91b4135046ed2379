/*
 * Describes how a VectorValue moves over a Long time from an initial value toward a target, given
 * an initial rate: implementations supply the rate and the sampled value at a time, the total run
 * time, and whether the run never ends. Holder is a mutable carrier bundling a Request, a
 * descriptor wrapper, an executor and completion hooks.
 */
package core

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.Executor

interface VectorSpec<V : VectorValue> {
    fun isEndless(): Boolean

    fun rateAt(time: Long, initial: V, target: V, initialRate: V): V

    fun sampleAt(time: Long, initial: V, target: V, initialRate: V): V

    // Rate at the end of the full run, evaluated at the time returned by [totalTime]
    fun finalRate(
        sum: V,
        carryIn: V,
        carryOut: V
    ): V = rateAt(totalTime(sum, carryIn, carryOut), sum, carryIn, carryOut)

    fun totalTime(a: V, b: V, borrowIn: V): Long

    class Holder {
        private var executor: Executor? = null

        @JvmField
        var pattern: Request? = null

        @JvmField
        var descriptor: DescriptorHolder? = null

        @JvmField
        var active = false

        @JvmField
        var callback: Request.Callback? =
            null

        @JvmField
        var completer: CallbackToFutureAdapter.AudioAttributesCompatParcelizer<Int>? =
            null

        constructor() {}

        constructor(
            pattern: Request,
            description: Descriptor,
            executor: Executor
        ) {
            this.pattern = pattern
            // The descriptor is wrapped in a new DescriptorHolder. Both constructors leave
            // callback and completer null, and the empty one also leaves active false.
            descriptor = DescriptorHolder(description)
            this.executor = executor
        }
    }
}
