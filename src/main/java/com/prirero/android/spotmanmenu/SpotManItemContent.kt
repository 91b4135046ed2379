/*
 * Draws one lazy-list item by looking up the row at the given index, working out whether it ends
 * its section, and handing it to the MenuRowViews call for its type. It wires in click actions
 * that broadcast the row's targets, open the events list or force a view-model refresh. Composer
 * change bits decide whether the whole call can be skipped.
 */
package com.prirero.android.spotmanmenu

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import vendor.MenuRowViews
import androidx.compose.runtime.Composer

@OptIn(InternalComposeApi::class)
class SpotManItemContent(
    private val rows: List<Row>,
    private val allRows: List<Row>,
    private val isOnline: Boolean,
    private val profileFlag: Boolean,
    private val flags: Int,
    private val fragment: SpotManMenuComposeFragment,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // When the caller left that unknown, dirty records whether the scope and the index
        // changed: 4 or 2 in the scope bits, and 32 or 16 in the index bits.
        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Neither the scope nor the index changed: keep the previous content.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val row = rows[index]
        // A row is last when it is the final row or the next one is a SyncRow; with rows Item,
        // Item, Sync, both index 1 and index 2 are last. The index check runs first, so index + 1
        // is never read past the end.
        val isLast =
            index == allRows.lastIndex || allRows[index + 1] is SyncRow
        // This context feeds the broadcast actions of item and profile rows.
        val ctx = composer.consume(LocalContext) as Context
        when (row) {
            is HeaderRow -> {
                // Each row type opens a replace group with its own key, so a row of another type
                // at the same index replaces the old content instead of reusing it.
                composer.startReplaceGroup(188793340)
                MenuRowViews.Header(row, composer, 8)
                composer.endReplaceGroup()
            }

            is ItemRow -> {
                composer.startReplaceGroup(188793409)
                // The third argument is true only when offline and the row is not
                // availableOffline.
                MenuRowViews.Item(
                    row,
                    isLast,
                    !isOnline && !row.availableOffline,
                    SendItemRowTargets(row, ctx),
                    composer,
                    8
                )
                composer.endReplaceGroup()
            }

            is ProfileRow -> {
                composer.startReplaceGroup(188793800)
                // Profile rows get two actions: one broadcasts the row's targets and one opens the
                // events list from the fragment.
                MenuRowViews.Profile(
                    row,
                    profileFlag,
                    SendProfileRowTargets(row, ctx),
                    OpenEventsAction(fragment),
                    composer,
                    ((flags shr 6) and 112) or 8
                )
                composer.endReplaceGroup()
            }

            is SyncRow -> {
                composer.startReplaceGroup(188794381)
                MenuRowViews.Sync(
                    row,
                    isLast,
                    SetViewModelFlagAction(fragment),
                    composer,
                    8
                )
                composer.endReplaceGroup()
            }

            is TabBarItemRow -> {
                // Tab bar rows and unknown row types draw nothing, but each still opens and closes
                // its own group.
                composer.startReplaceGroup(188794488)
                composer.endReplaceGroup()
            }

            else -> {
                composer.startReplaceGroup(188794597)
                composer.endReplaceGroup()
            }
        }
    }
}
