/*
 * Models a key as four optional parts exposed by data(). merge combines two keys part by part.
 * Equality and hashing compare only those parts, so keys with equal data are equal whatever their
 * subclass. A nested listener hands each capture result to a check and returns its answer.
 */
package o

import android.hardware.camera2.TotalCaptureResult

sealed class ComponentKey {

    /**
     * Forwards capture results to [source].
     */
    class ResultMatcher(var source: CaptureControl.ResultCheck) : CaptureControl.ResultCallback.Listener {

        override fun onCaptureResult(result: TotalCaptureResult): Boolean {
            return source.matches(result)
        }
    }

    /** The parts that make up this key. */
    abstract fun data(): ComponentKeyData

    /**
     * Returns a new key with missing fields from each key available.
     */
    fun merge(cases: ComponentKey): ComponentKey {
        // Each part keeps this key's value unless it is null, then takes the part from cases; e.g.
        // (a, null, c, null) merged with (x, y, null, w) gives (a, y, c, w).
        val state = data().first
            ?: cases.data().first
        val state1 = data().second
            ?: cases.data().second
        val state2 = data().third
            ?: cases.data().third
        val state3 = data().fourth
            ?: cases.data().fourth

        return ComponentKeyImpl(ComponentKeyData(state, state1, state2, state3))
    }

    override fun equals(other: Any?): Boolean {
        return other is ComponentKey && other.data() == data()
    }

    override fun hashCode(): Int {
        return data().hashCode()
    }

    companion object {

        init {
            ComponentKeyImpl(ComponentKeyData())
        }
    }
}
