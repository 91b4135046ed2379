package o

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/** Sets the mediator's value to each source value, mapped. */
class MappingObserver<S, T>(
    private val mediator: MediatorLiveData<T>,
    private val mapper: (S) -> T
) : Observer<S> {
    constructor(mediator: MediatorLiveData<T>, mapper: ValueMapper<S, T>) : this(mediator, mapper::map)

    override fun onChanged(value: S) {
        mediator.value = mapper(value)
    }
}
