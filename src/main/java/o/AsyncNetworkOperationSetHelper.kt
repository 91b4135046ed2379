package o

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** AndroidX's MediatorLiveData under the name its callers use: it follows a source and hands its values on. */
class AsyncNetworkOperationSetHelper<T> : MediatorLiveData<T>() {

    fun <S> fromLiveData(source: LiveData<S>, observer: Observer<in S>) = addSource(source, observer)

    fun addOnChangeListener(owner: LifecycleOwner, listener: Observer<in T>) = observe(owner, listener)
}
