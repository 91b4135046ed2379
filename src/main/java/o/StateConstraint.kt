/*
 * Paging callback contract: notified with the state at initialization and again on loads of a
 * given LoadType.
 */
package o

import androidx.paging.PagingState
import androidx.paging.LoadType

public interface StateConstraint<Key : Any, Data : Any> {
    public fun onInitialized(state: PagingState<Key, Data>)

    public fun onLoad(type: LoadType, state: PagingState<Key, Data>)
}
