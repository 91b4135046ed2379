/*
 * Fills a lazy list with one item per row, keyed by the row's id, with no distinct content types
 * and drawn by SpotManItemContent.
 */
package com.prirero.android.spotmanmenu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import o.ComposeLayoutCalls
import com.prirero.android.spotmanmenu.rows.Row

internal class SpotManListBuilder(
    private val rows: List<Row>,
    private val isOnline: Boolean,
    private val profileFlag: Boolean,
    private val flags: Int,
    private val fragment: SpotManMenuComposeFragment,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Keys come from each row's id, so an item keeps its state when rows move. Both mappers
        // index rows directly and need the index to be in range.
        val key = ItemKeyMapper(function = SpotManListKey, rows = rows)
        val contentType = ItemContentTypeMapper(rows)
        // The same list serves as both rows and allRows, so the last-row check looks at the rows
        // actually shown.
        val content = SpotManItemContent(
            rows = rows,
            allRows = rows,
            isOnline = isOnline,
            profileFlag = profileFlag,
            flags = flags,
            fragment = fragment
        )
        val itemContent = composableLambdaInstance(-1091073711, true, content)
        @Suppress("UNCHECKED_CAST")
        scope.items(
            rows.size, key as (Int) -> Any, contentType as (Int) -> Any?,
            ComposeLayoutCalls.composableAs<@Composable LazyItemScope.(Int) -> Unit>(itemContent)
        )
    }
}
