/*
 * Converts the loader's dataSource.source into the requested type with the factory's Jackson
 * mapper, then emits the converted value to this collector.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.`convertAndEmit$_11`(sourceLoader: SourceLoader, type: TypeReference<Any>){
    val value = ObjectMapperFactory.mapper().convertValue<Any>(sourceLoader.dataSource.source, type)

    emit(value)
}
