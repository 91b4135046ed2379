package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonIgnore
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader

/** A list block (block type list): the first rows its data source loads, and a right button. */
open class ListBlockInfo : BlockInfo<ListContent, Any?>() {
    override var embeddedBlockData: ListBlockData? = null
}

/** A list block's content: the text of its right button. */
open class ListContent : java.io.Serializable {
    var rightButtonText: String? = null
}

/** A list block's embedded data: the data source of its rows and the actions (function urls) of its right button. */
open class ListBlockData : BlockData<ListContent, Any?>() {
    var dataSource: DataSource? = null
    var rightButtonActions: List<String>? = null

    @Transient
    private var loader: SourceLoader? = null

    /** The loader of the rows (one per block data, so a reload reuses it). */
    @get:JsonIgnore
    val sourceLoader: SourceLoader?
        get() = loader ?: dataSource?.let { SourceLoader.forDataSource(it) }?.also { loader = it }
}
