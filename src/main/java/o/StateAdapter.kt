/*
 * Adapter that shows a single row only while the paging LoadState is Loading or Error, and no rows
 * otherwise. updateState compares the shown status of the old and new state and sends the matching
 * insert, remove or change notification for position 0. Subclasses create and bind that row's
 * holder from the current state.
 */
package o

import androidx.paging.LoadState
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

abstract class StateAdapter<VH: RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private var state: LoadState = LoadState.NotLoading(false)

    fun updateState(state: LoadState) {
        // An equal state sends no notification at all.
        if (this.state != state) {
            val wasShown = this.state is LoadState.Loading || this.state is LoadState.Error
            val isShown = state is LoadState.Loading || state is LoadState.Error

            if (wasShown && !isShown) {
                notifyItemRemoved(0)
            } else if (!wasShown && isShown) {
                notifyItemInserted(0)
            } else if (wasShown) {
                // Moving from Loading to Error keeps the row shown, so it is rebound rather than
                // inserted.
                notifyItemChanged(0)
            }

            // The state is stored only after wasShown has been computed, because wasShown reads
            // the previous state.
            this.state = state
        }
    }

    // region: RecyclerView.Adapter()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createStateHolder(parent, state)
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        bindStateHolder(holder, state)
    }

    final override fun getItemViewType(position: Int): Int {
        return 0 // always the same type
    }

    final override fun getItemCount(): Int {
        // Loading or Error gives one item, and NotLoading gives zero items.
        val wasShown = state is LoadState.Loading || state is LoadState.Error
        return if (wasShown) 1 else 0
    }

    // endregion

    abstract fun createStateHolder(parent: ViewGroup, state: LoadState) : VH
    abstract fun bindStateHolder(holder: VH, state: LoadState)
}
