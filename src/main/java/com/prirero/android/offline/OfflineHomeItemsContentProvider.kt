package com.prirero.android.offline

import com.prirero.android.spotmanmenu.rows.Row

/** The content type of each row of the offline home's list: none (itemsIndexed's default content type). */
internal class OfflineHomeItemsContentProvider(private val items: List<Row>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
