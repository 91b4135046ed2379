package o

import coil.memory.MemoryCache
import java.math.BigInteger
import java.util.Collections
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds a list of propagators and forwards each call to every one of them, combining their Boolean
 * answers with OR.
 */
open class MultiSelectListPreference {
    val propagators = PropagatorList<Propagator>(arrayOfNulls(16))

    open fun propagate(
        hits: Map<PointerIdInline, MemoryCache.Key.read>,
        bounds: BoundsProvider,
        parcelizer: ListFragment.Event,
        drawBounds: Boolean
    ): Boolean {
        var result = false
        // Every child is visited; the result is true if any of them returned true.
        propagators.forEach {
            // The child call is placed before `|| result` so it always runs; written the other way
            // round, the OR would short-circuit and later children would be skipped once any child
            // returned true.
            result = it.propagate(hits, bounds, parcelizer, drawBounds) || result
        }
        return result
    }

    // Removes the children that have no children of their own.
    open fun removeEmpty(parcelizer: ListFragment.Event) {
        // Walking from the end means removeAt only shifts entries that were already checked. For
        // three entries where index 1 is empty, removing it moves index 2 down to 1, which has
        // already been visited.
        for (i in propagators.size - 1 downTo 0) {
            if (propagators[i].children.isEmpty()) {
                propagators.removeAt(i)
            }
        }
    }

    open fun read() {
        propagators.forEach { it.read() }
    }

    open fun process(parcelizer: ListFragment.Event): Boolean {
        var result = false
        propagators.forEach { 
            result = it.process(parcelizer) || result
        }
        // Pruning runs after every child has processed, so children emptied during this call are
        // dropped in the same call.
        removeEmpty(parcelizer)
        return result
    }

    open fun propagateWithin(
        hits: Map<PointerIdInline, MemoryCache.Key.read>,
        bounds: BoundsProvider,
        parcelizer: ListFragment.Event,
        drawBounds: Boolean
    ): Boolean {
        var result = false
        propagators.forEach {
            // As in propagate, the child call comes first so that no child is skipped by
            // short-circuiting.
            result = it.propagateWithin(hits, bounds, parcelizer, drawBounds) || result
        }
        return result
    }

    // Drops the children that are no longer active and prunes the others.
    fun prune() {
        var i = 0
        // The index advances only when an entry is kept. After removeAt, the next entry slides
        // into slot i and is checked on the next pass.
        while (i < propagators.size) {
            val propagator = propagators[i]
            val bounds = propagator.sampler.state()
            if (bounds.isActive()) {
                i++
                propagator.prune()
            } else {
                propagators.removeAt(i)
                // The removed propagator still gets read(), but only after it has left the list.
                propagator.read()
            }
        }
    }

    /**
     * Extracts a context from headers. The keys of [headers] are header names, matched
     * case-insensitively; the values are the tag names their values are stored under.
     */
    class HeaderExtractor(headers: Map<String?, String?>) : HttpCodec.Extractor {
        private val keyMap = HashMap<String, String?>()

        init {
            for ((key, value) in headers) {
                // Keys are trimmed of spaces and control characters and lowercased, so " Foo-Tag"
                // and "foo-tag" collapse to one entry and the later one wins. A null key throws.
                keyMap[key!!.trim { it <= ' ' }.lowercase(Locale.US)] = value
            }
        }

        override fun extract(key: HeaderSource): ExtractedContext? {

            try {
                // These start as immutable empty maps and are swapped for a HashMap on the first
                // insert, so no map is allocated when nothing matches.
                var baggage: MutableMap<String, String> = Collections.emptyMap()
                var tags: MutableMap<String, String> = Collections.emptyMap()
                var traceId = BigInteger.ZERO
                var spanId = BigInteger.ZERO

                for (entry in key) {
                    val keyLowCase = entry.key.lowercase(Locale.US)
                    val value = entry.value ?: continue

                    if ("Trace-ID".equals(keyLowCase, ignoreCase = true)) {
                        traceId = HttpCodec.parseId(value, 10)
                    } else if ("Span-ID".equals(keyLowCase, ignoreCase = true)) {
                        spanId = HttpCodec.parseId(value, 10)
                    } else if (keyLowCase.startsWith("Baggage-".lowercase(Locale.US))) {
                        if (baggage.isEmpty()) {
                            baggage = HashMap()
                        }
                        // The stored key has the prefix removed, so "Baggage-User" is kept as
                        // "user".
                        baggage[keyLowCase.replace("Baggage-".lowercase(Locale.US), "")] =
                            HttpCodec.decode(value)
                    }

                    // This check is separate from the chain above, so one header can set the trace
                    // id and also be copied into the tags.
                    if (keyMap.containsKey(keyLowCase)) {
                        if (tags.isEmpty()) {
                            tags = HashMap()
                        }
                        // If the mapped tag name is null, the !! throws, and the catch below turns
                        // the whole extraction into null.
                        tags[keyMap[keyLowCase]!!] = HttpCodec.decode(value)
                    }
                }

                // A nonzero trace id yields a SavedState with priority 1, marked as injected; a
                // zero span id is still accepted. With only tags, a tag-only context is returned;
                // with neither, the result is null.
                return when {
                    BigInteger.ZERO != traceId -> SavedState(
                        traceId,
                        spanId,
                        1,
                        null,
                        baggage,
                        tags
                    ).also {
                        it.injected.set(true)
                    }
                    tags.isNotEmpty() -> StartAdvertisingStep(null, tags)
                    else -> null
                }
            } catch (ignored: RuntimeException) {
            }

            // Reached after any RuntimeException from parsing or decoding.
            return null
        }
    }

    class HeaderInjector : HttpCodec.Injector {
        override fun inject(
            preference: DropDownPreference,
            target: HeaderCarrier
        ) {
            target.put("Trace-ID", preference.traceId.toString())
            target.put("Span-ID", preference.spanId.toString())
            target.put("Parent_ID", preference.parentId.toString())
            for (entry in preference.baggage.entries.iterator()) {
                // Baggage keys keep their case here, but the extractor lowercases them, so a round
                // trip returns lowercase keys.
                target.put(
                    "Baggage-" + entry.key,
                    HttpCodec.write(entry.value)
                )
            }
        }
    }

    class SavedState(
        @JvmField val traceId: BigInteger,
        @JvmField val spanId: BigInteger,
        @JvmField val priority: Int,
        samplingMechanism: String?,
        @JvmField val baggage: Map<String, String>,
        headers: Map<String, String>
    ) : StartAdvertisingStep(samplingMechanism, headers) {

        /**
         * Set to true by HeaderExtractor when it builds a state from incoming headers.
         */
        @JvmField
        val injected = AtomicBoolean(false)
    }
}
