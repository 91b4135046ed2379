/*
 * Parses each emitted JSON string into the referenced type and forwards the result to the wrapped
 * downstream collector.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference
import o.UserInfoDeserializer as RemoteDataLoader
import kotlinx.coroutines.flow.FlowCollector

internal class ConvertingCollector(
    private val downstream: FlowCollector<Any?>,
    private val reference: TypeReference<Any?>,
) : FlowCollector<Any?> {
    /**
     * A value that is not a String fails the cast before parsing.
     */
    override suspend fun emit(value: Any?) = downstream.emit(RemoteDataLoader.objectMapper().readValue(value as String, reference))
}
