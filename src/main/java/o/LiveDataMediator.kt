package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** AndroidX MediatorLiveData, with addSource under the name the code calls. */
class LiveDataMediator<T> : MediatorLiveData<T>() {
    fun <S> attachSource(source: LiveData<S>, observer: Observer<in S>) = addSource(source, observer)
}
