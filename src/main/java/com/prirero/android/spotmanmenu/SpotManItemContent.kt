package com.prirero.android.spotmanmenu

import android.content.Context
import androidx.fragment.app.strictmode.FragmentStrictMode
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import o.ActivityKey
import vendor.MenuRowViews
import vendor.UiComposer

/**
 * Renders one row for each lazy-list index. rows and allRows must line up by index, because isLast
 * reads allRows at index + 1.
 */
class SpotManItemContent(
    private val rows: List<Row>,
    private val allRows: List<Row>,
    private val offline: Boolean,
    private val profileFlag: Boolean,
    private val flags: Int,
    private val fragment: SpotManMenuComposeFragment,
) : (FragmentStrictMode.IconCompatParcelizer, Int, UiComposer, Int) -> Unit {
    override fun invoke(
        scope: FragmentStrictMode.IconCompatParcelizer,
        index: Int,
        composer: UiComposer,
        changed: Int
    ) {
        var dirty = changed
        // When the caller passed no change state for scope, it is compared here: 4 marks it
        // changed, 2 unchanged.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.hasChanged(scope)) 4 else 2) or changed
        }
        // Index is handled the same way in the next bit field: 32 marks it changed, 16 unchanged.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.hasChangedInt(index)) 32 else 16)
        }
        // Neither the scope nor the index changed: keep the previous content.
        if ((dirty and 0x2db) == 146 && composer.isSkipping()) {
            composer.skipToEnd()
            return
        }
        val row = rows[index]
        // A row is drawn as last if it ends the list or comes just before a sync row. For example,
        // with 5 rows, index 4 is last.
        val isLast =
            index == allRows.lastIndex || allRows[index + 1] is SyncRow
        val ctx = composer.readLocal(ActivityKey.localContext()) as Context
        when (row) {
            is HeaderRow -> {
                composer.startGroup(188793340)
                MenuRowViews.Header(row, composer, 8)
                composer.endGroup()
            }

            is ItemRow -> {
                composer.startGroup(188793409)
                // The third argument is true only when not offline and the row is not
                // availableOffline.
                MenuRowViews.Item(
                    row,
                    isLast,
                    !offline && !row.availableOffline,
                    SendItemRowTargets(row, ctx),
                    composer,
                    8
                )
                composer.endGroup()
            }

            is ProfileRow -> {
                composer.startGroup(188793800)
                // Bits 10–12 of flags move down to bits 4–6, and 8 is always set. For example,
                // flags = 1024 gives 16 or 8 = 24.
                MenuRowViews.Profile(
                    row,
                    profileFlag,
                    SendProfileRowTargets(row, ctx),
                    OpenEventsAction(fragment),
                    composer,
                    ((flags shr 6) and 112) or 8
                )
                composer.endGroup()
            }

            is SyncRow -> {
                composer.startGroup(188794381)
                MenuRowViews.Sync(
                    row,
                    isLast,
                    SetViewModelFlagAction(fragment),
                    composer,
                    8
                )
                composer.endGroup()
            }

            is TabBarItemRow -> {
                // Tab bar rows and unmatched rows open and close a group but draw nothing.
                composer.startGroup(188794488)
                composer.endGroup()
            }

            else -> {
                composer.startGroup(188794597)
                composer.endGroup()
            }
        }
    }
}
