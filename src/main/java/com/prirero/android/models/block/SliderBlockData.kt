package com.prirero.android.models.block

import com.fasterxml.jackson.annotation.JsonIgnore
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader

/** A slider block (block type slider): its pages are the blocks its data source loads. */
open class SliderBlockInfo : BlockInfo<SliderContent, Any?>() {
    override var embeddedBlockData: SliderBlockData? = null
}

/** A slider's content (nothing of it is shown apart from its pages). */
open class SliderContent : java.io.Serializable

/** How the slider moves: the time between automatic page turns, none when not set. */
open class SliderConfig : java.io.Serializable {
    var autoSlidingMillis: Long? = null
}

/** A slider's embedded data: its config and the data source of its pages. */
open class SliderBlockData : BlockData<SliderContent, Any?>() {
    var sliderConfig: SliderConfig? = null
    var dataSource: DataSource? = null

    @Transient
    private var loader: SourceLoader? = null

    /** The loader of the pages (one per block data, so a reload reuses it). */
    @get:JsonIgnore
    val sourceLoader: SourceLoader?
        get() = loader ?: dataSource?.let { SourceLoader.forDataSource(it) }?.also { loader = it }
}
