/*
 * Replays a diff computed over data items onto a list framed by leading and trailing placeholders.
 * The diff runs first through PositionTrackingCallback, which shifts positions past the leading
 * placeholders, turns edge inserts and removes into placeholder changes and tracks the counts
 * left. Only then are leading, then trailing, placeholders reconciled with the new list, reading
 * those counters.
 */
package o

import androidx.camera.core.SurfaceRequest
import androidx.paging.DiffingChangePayload

object DiffDispatcher {

    @JvmStatic
    fun <T : Any> dispatchUpdates(
        oldList: DiffList<T>,
        newList: DiffList<T>,
        updateCallback: ListUpdateCallback,
        diffResult: PlaceholderDiff.DiffOutcome
    ) {
        val callback = PositionTrackingCallback(oldList, newList, updateCallback)

        diffResult.result.dispatchUpdatesTo(callback)

        // E.g. old 5 leading, 3 left after the replay, new 4: commonPrefix 3 and prefixDiff 1, so
        // positions 0..2 are marked moved and one placeholder is inserted at 0.
        val commonPrefix = minOf(oldList.placeholdersBefore(), callback.currentPlaceholdersBefore)
        val prefixDiff = newList.placeholdersBefore() - callback.currentPlaceholdersBefore

        if (prefixDiff > 0) {
            if (commonPrefix > 0) {
                updateCallback.onChanged(0, commonPrefix, DiffingChangePayload.PLACEHOLDER_POSITION_CHANGE)
            }
            updateCallback.onInserted(0, prefixDiff)
        } else if (prefixDiff < 0) {
            // With 3 left and 1 wanted, prefixDiff is -2: two are removed at 0 and the single
            // survivor is marked because its position shifted.
            updateCallback.onRemoved(0, -prefixDiff)
            val changedCount = commonPrefix + prefixDiff
            if (changedCount > 0) {
                updateCallback.onChanged(0, changedCount, DiffingChangePayload.PLACEHOLDER_POSITION_CHANGE)
            }
        }

        // Set before the suffix step so the total length computed below counts the reconciled
        // leading placeholders.
        callback.currentPlaceholdersBefore = newList.placeholdersBefore()

        // E.g. old size 10 with 4 trailing, none filled, two items inserted mid-list, new trailing
        // 2: commonSuffix 4, suffixDiff -2, current total 12, newSuffixStart 8, which differs from
        // 10 - 4 = 6.
        var commonSuffix = minOf(oldList.placeholdersAfter(), callback.currentPlaceholdersAfter)
        val suffixDiff = newList.placeholdersAfter() - callback.currentPlaceholdersAfter
        val oldSuffixStart = callback.currentPlaceholdersBefore + callback.currentSize + callback.currentPlaceholdersAfter
        val newSuffixStart = oldSuffixStart - commonSuffix
        val shouldDispatchMove = (newSuffixStart != oldList.size - commonSuffix)

        if (suffixDiff > 0) {
            updateCallback.onInserted(oldSuffixStart, suffixDiff)
        } else if (suffixDiff < 0) {
            // In that example positions 10 and 11 are removed, commonSuffix drops to 2, and
            // positions 8..9 are then marked.
            updateCallback.onRemoved(oldSuffixStart + suffixDiff, -suffixDiff)
            commonSuffix += suffixDiff
        }

        if (commonSuffix > 0 && shouldDispatchMove) {
            updateCallback.onChanged(newSuffixStart, commonSuffix, DiffingChangePayload.PLACEHOLDER_POSITION_CHANGE)
        }

        callback.currentPlaceholdersAfter = newList.placeholdersAfter()
    }

    /**
     * Takes data-relative positions from the diff, forwards them to listener shifted by the
     * current leading count, and keeps the leading, trailing and data counts in step with each
     * event it forwards.
     */
    internal class PositionTrackingCallback<T : Any>(
        val oldList: DiffList<T>,
        val newList: DiffList<T>,
        val listener: ListUpdateCallback
    ) : ListUpdateCallback {
        var currentPlaceholdersBefore = oldList.placeholdersBefore()
        var currentPlaceholdersAfter = oldList.placeholdersAfter()
        var currentSize = oldList.dataCount()

        // 1 = untouched, 2 = items turned into placeholders, 3 = placeholders turned into items
        private var prependState = 1
        private var appendState = 1

        override fun onInserted(position: Int, count: Int) {
            var handledAppend = false
            // An insert at or past the data end first fills trailing placeholders unless this side
            // already made placeholders; e.g. size 10, 3 trailing, 5 inserted at 10: 3 change at
            // before+10, then 2 insert at before+13. With no data, position 0 lands here.
            if (position >= currentSize && appendState != 2) {
                val toFill = minOf(count, currentPlaceholdersAfter)
                if (toFill > 0) {
                    appendState = 3
                    listener.onChanged(currentPlaceholdersBefore + position, toFill, DiffingChangePayload.PLACEHOLDER_TO_ITEM)
                    currentPlaceholdersAfter -= toFill
                }
                val pureInserts = count - toFill
                if (pureInserts > 0) {
                    listener.onInserted(currentPlaceholdersBefore + position + toFill, pureInserts)
                }
                handledAppend = true
            }
            if (!handledAppend) {
                var handledPrepend = false
                // Fills leading placeholders from their inner end; e.g. 4 leading, 6 inserted at
                // 0: positions 0..3 change, leading drops to 0, then 2 are inserted at 0.
                if (position <= 0 && prependState != 2) {
                    val toFill = minOf(count, currentPlaceholdersBefore)
                    if (toFill > 0) {
                        prependState = 3
                        listener.onChanged((currentPlaceholdersBefore - toFill), toFill, DiffingChangePayload.PLACEHOLDER_TO_ITEM)
                        currentPlaceholdersBefore -= toFill
                    }
                    val pureInserts = count - toFill
                    if (pureInserts > 0) {
                        listener.onInserted(currentPlaceholdersBefore, pureInserts)
                    }
                    handledPrepend = true
                }
                if (!handledPrepend) {
                    listener.onInserted(currentPlaceholdersBefore + position, count)
                }
            }
            // Counted in every branch so later diff positions match the list as replayed so far.
            currentSize += count
        }

        override fun onRemoved(position: Int, count: Int) {
            var handledAppend = false
            // A removal reaching the data end turns as many items into placeholders as the new
            // list has extra trailing ones, clamped to 0..count; e.g. size 10, 1 trailing, new 3,
            // remove 3 at 7: 2 change at before+7, 1 is removed at before+9.
            if (position + count >= currentSize && appendState != 3) {
                val newCount = newList.placeholdersAfter()
                val canBecomeAppendPlaceholders = (newCount - currentPlaceholdersAfter).coerceAtMost(count).coerceAtLeast(0)
                val pureRemoves = count - canBecomeAppendPlaceholders
                if (canBecomeAppendPlaceholders > 0) {
                    appendState = 2
                    listener.onChanged(currentPlaceholdersBefore + position, canBecomeAppendPlaceholders, DiffingChangePayload.ITEM_TO_PLACEHOLDER)
                    currentPlaceholdersAfter += canBecomeAppendPlaceholders
                }
                if (pureRemoves > 0) {
                    listener.onRemoved(currentPlaceholdersBefore + position + canBecomeAppendPlaceholders, pureRemoves)
                }
                handledAppend = true
            }
            if (!handledAppend) {
                var handledPrepend = false
                if (position <= 0 && prependState != 3) {
                    // Removes go first so the converted items sit against the leading
                    // placeholders; e.g. size 10, 2 leading, new 4, remove 3 at 0: remove 1 at 2,
                    // then change 2 at 2, and leading becomes 4.
                    val canBecomePrependPlaceholders = (newList.placeholdersBefore() - currentPlaceholdersBefore).coerceAtMost(count).coerceAtLeast(0)
                    val pureRemoves = count - canBecomePrependPlaceholders
                    if (pureRemoves > 0) {
                        listener.onRemoved(currentPlaceholdersBefore, pureRemoves)
                    }
                    if (canBecomePrependPlaceholders > 0) {
                        prependState = 2
                        listener.onChanged(currentPlaceholdersBefore, canBecomePrependPlaceholders, DiffingChangePayload.ITEM_TO_PLACEHOLDER)
                        currentPlaceholdersBefore += canBecomePrependPlaceholders
                    }
                    handledPrepend = true
                }
                if (!handledPrepend) {
                    listener.onRemoved(currentPlaceholdersBefore + position, count)
                }
            }
            currentSize -= count
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            listener.onMoved(currentPlaceholdersBefore + fromPosition, currentPlaceholdersBefore + toPosition)
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            listener.onChanged(currentPlaceholdersBefore + position, count, payload)
        }

        /**
         * Clears the request and receiver only while state still holds this very surface instance,
         * so a newer request stays; releasable is released and cleared either way.
         */
        class ClearRunnable(
            var state: CaptureState,
            var surface: SurfaceRequest
        ) : Runnable {
            override fun run() {
                if (state.surfaceRequest === surface) {
                    state.surfaceRequest = null
                    state.resultReceiver = null
                }

                if (state.releasable != null) {
                    state.releasable!!.release()
                    state.releasable = null
                }
            }
        }
    }
}
