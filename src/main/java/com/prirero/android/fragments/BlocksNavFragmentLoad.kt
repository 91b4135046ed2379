package com.prirero.android.fragments

import androidx.lifecycle.lifecycleScope
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Loads the blocks of a blocks nav's data source and shows them on its screen; a failed load empties the screen's
 * blocks and is reported (BlockLoadErrorHandler). The blocks are read as the server writes them (snake_case).
 */
internal fun loadBlocks(fragment: BlocksNavFragment): Job? {
    val dataSource = fragment.navDoc?.dataSource ?: return null
    val loader = SourceLoader.forDataSource(dataSource, fragment.navDoc.id)
    return fragment.viewLifecycleOwner.lifecycleScope.launch {
        loader.load<JsonNode>(fragment.isHome).filterNotNull()
            .map { ObjectMapperFactory.getObjectMapper().convertValue(it, BlockListTypeReference()) }
            .catch { BlockLoadErrorHandler(fragment)(it) }
            .collect { fragment.showBlocks(it) }
    }
}
