package o

import androidx.lifecycle.LiveData

/** A LiveData whose producer posts its result from any thread. */
class ResultLiveData<T> : LiveData<T>() {
    fun postResult(value: T) = postValue(value)

    fun publish(value: T) = postValue(value)
}
