/*
 * Adapts two Glide calls: write forwards to Registry.append, and defaultRequestOptionsFactory
 * hands a factory to setDefaultRequestOptions while recording it so the last one set can be read
 * back. The record map is weak-keyed, so a builder no longer referenced elsewhere drops its entry.
 */
package com.prirero.android.utils.image

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.ModelLoaderFactory
import java.util.WeakHashMap

/** Glide's Registry.append under the name PrireRoGlideModule calls. */
fun <Model : Any, Data : Any> Registry.write(modelClass: Class<Model>, dataClass: Class<Data>, factory: ModelLoaderFactory<Model, Data>): Registry =
    append(modelClass, dataClass, factory)

/**
 * WeakHashMap is not thread-safe, so every read and write below synchronizes on it.
 */
private val defaultOptionsFactories = WeakHashMap<GlideBuilder, Glide.RequestOptionsFactory>()

/** GlideBuilder.setDefaultRequestOptions as a property: the factory last set on the builder. */
var GlideBuilder.defaultRequestOptionsFactory: Glide.RequestOptionsFactory?
    get() = synchronized(defaultOptionsFactories) { defaultOptionsFactories[this] }
    set(value) {
        // Assigning null throws IllegalArgumentException before either the map or the builder
        // changes.
        val factory = requireNotNull(value)
        synchronized(defaultOptionsFactories) { defaultOptionsFactories[this] = factory }
        setDefaultRequestOptions(factory)
    }
