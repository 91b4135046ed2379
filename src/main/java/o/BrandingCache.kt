package o

import androidx.lifecycle.MutableLiveData

/**
 * AndroidX's MutableLiveData under the name its callers use (view models' observable state;
 * SingleObserverLiveData extends it), with get and set for the value.
 */
open class BrandingCache<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    /** The value held, null before one is set (o.Branding's cache reads it so). */
    fun get(): T? = value

    /** Sets the value on the main thread; observers are told at once. */
    fun set(value: T) {
        setValue(value)
    }
}
