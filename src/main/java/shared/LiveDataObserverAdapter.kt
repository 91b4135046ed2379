package shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** Passes each value of a source on to [target]. */
class LiveDataObserverAdapter<T>(private val target: MutableLiveData<T>) : Observer<T> {
    override fun onChanged(value: T) {
        target.value = value
    }
}
