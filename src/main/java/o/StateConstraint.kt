package o

import androidx.paging.PagingState as LoadStateSnapshot
import androidx.paging.LoadType

/**
 * Callbacks for the initial snapshot and for each load of a given type.
 */
public interface StateConstraint<Key : Any, Data : Any> {
    public fun onInitialized(state: LoadStateSnapshot<Key, Data>)

    public fun onLoad(type: LoadType, state: LoadStateSnapshot<Key, Data>)
}
