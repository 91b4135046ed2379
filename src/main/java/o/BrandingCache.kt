package o

import androidx.lifecycle.MutableLiveData

/**
 * AndroidX's MutableLiveData under the name its callers use (view models' observable state;
 * SingleObserverLiveData extends it): it adds nothing.
 */
open class BrandingCache<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)
}
