/*
 * Serves two jobs: as a CallbackToFutureAdapter resolver it hands the future's completer to the
 * shared state, and its companion maps a position in an old placeholder-framed list to the new
 * list using a diff outcome. DiffCallback feeds that diff with items read from both lists.
 */
package o

import androidx.concurrent.futures.CallbackToFutureAdapter

class FrameIndexResolver(
    val state: CaptureState
) : CallbackToFutureAdapter.Resolver<Long> {

    /**
     * Stores completer in state so whoever holds state can finish the future; the returned string
     * serves as the future's debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Long>): Any {
        state.completer.set(completer)
        return "textureViewImpl_waitForNextFrame"
    }

    companion object {
        @JvmStatic
        fun resolve(
            oldList: DiffList<*>,
            diffResult: PlaceholderDiff.DiffOutcome,
            newList: DiffList<*>,
            oldPosition: Int
        ): Int {
            // Without move detection the old position is only clamped to the new list's bounds.
            if (!diffResult.detectMoves) {
                return oldPosition.coerceIn(0 until newList.size)
            }
            val oldIndex = oldPosition - oldList.placeholdersBefore()
            val oldSize = oldList.dataCount()
            if (oldIndex in 0 until oldSize) {
                // Search outward from the old index, alternating sides, for an item that still exists.
                for (i in 0 until 30) {
                    // Offsets run 0, 0, 1, -1, 2, -2 up to 14, -14; e.g. with 3 old leading
                    // placeholders, position 8 is item 5, and if item 5 is gone but item 6 maps to
                    // 9 with 2 new leading, the result is 11.
                    val offset = (i / 2) * (if (i % 2 == 1) -1 else 1)
                    val idx = oldIndex + offset
                    if (idx in 0 until oldList.dataCount()) {
                        val newIdx = diffResult.result.convertOldPositionToNew(idx)
                        if (newIdx != -1) {
                            return newIdx + newList.placeholdersBefore()
                        }
                    }
                }
            }
            // Reached for positions on placeholders or when no nearby item survived.
            return oldPosition.coerceIn(0 until newList.size)
        }
    }

    class DiffCallback<T : Any>(
        private val oldList: DiffList<T>,
        private val newList: DiffList<T>,
        private val comparator: ListDiff.ItemComparator<T>,
        private val oldSize: Int,
        private val newSize: Int
    ) : ListDiff.ListDiffCallback() {
        override fun getOldListSize(): Int = oldSize
        override fun getNewListSize(): Int = newSize

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldList.get(oldItemPosition)
            val newItem = newList.get(newItemPosition)
            // The same instance short-circuits before the comparator is asked.
            return if (oldItem === newItem) true else comparator.areItemsTheSame(oldItem, newItem)
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem = oldList.get(oldItemPosition)
            val newItem = newList.get(newItemPosition)
            return if (oldItem === newItem) true else comparator.areContentsTheSame(oldItem, newItem)
        }

        override fun getChangePayload(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Any? {
            val oldItem = oldList.get(oldItemPosition)
            val newItem = newList.get(newItemPosition)
            return if (oldItem === newItem) true else comparator.getChangePayload(oldItem, newItem)
        }
    }
}
