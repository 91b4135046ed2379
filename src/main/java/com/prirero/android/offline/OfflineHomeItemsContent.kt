/*
 * Renders one row of the offline home lazy list at a given index. ItemRow entries go through
 * RowActions.render with a click action that broadcasts their targets, TabBarItemRow entries with
 * one that selects a tab by title, and other rows draw nothing. The row is taken from items, while
 * the last-row flag is checked against the list held in state, so both must hold the same rows.
 * The body is passed over when neither the scope nor the index has changed and the composer allows
 * skipping.
 */
package com.prirero.android.offline

import androidx.compose.foundation.lazy.LazyItemScope
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import o.AnimationHost
import o.ComposeTraceHolder
import androidx.compose.runtime.Composer
import android.view.View
import common.RowActions
import kotlin.jvm.internal.Intrinsics

class OfflineHomeItemsContent(
    private val items: List<Row>,
    private val state: AnimationHost<*>,
    private val action: View
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Change flags: bits 0xe belong to the item scope, bits 0x70 to the index
        var dirty: Int = changed
        if ((changed and 0xe) == 0) {
            // Only when the caller has not already reported the scope's state is the composer
            // asked: 4 marks it changed, 2 unchanged.
            dirty = dirty or if (composer.changed(itemScope)) 4 else 2
        }

        if ((changed and 0x70) == 0) {
            // Same for the index: 32 marks it changed, 16 unchanged.
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }

        // The body runs unless the masked flags equal 146, meaning every checked input is
        // unchanged, and the composer allows skipping; in that case the group is skipped to its
        // end.
        if ((dirty and 0x2db) != 146 || !composer.skipping()) {
            val tracer = ComposeTraceHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)",
                    ""
                )
            }

            val row = items[index]

            // True only for the final row of the state's list, e.g. index 4 when it holds five
            // rows.
            val flag = index == OfflineHomeScreenContent.rowsOf(state).lastIndex

            when (row) {
                is ItemRow -> {
                    // Each row type opens a group with its own key, so a change of row type at one
                    // index replaces the content instead of reusing it.
                    composer.startReplaceableGroup(1718519656)

                    RowActions.render(
                        row,
                        flag,
                        false,
                        OfflineHomeListContent(row, action),
                        composer,
                        392
                    )

                    composer.endReplaceableGroup()
                }
                is TabBarItemRow -> {
                    composer.startReplaceableGroup(1718520402)

                    RowActions.render(
                        row,
                        flag,
                        false,
                        OfflineHomeTabContent(row),
                        composer,
                        392
                    )

                    composer.endReplaceableGroup()
                }
                else -> {
                    // Other row types draw nothing but still open and close a group of their own.
                    composer.startReplaceableGroup(1718521042)
                    composer.endReplaceableGroup()
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
