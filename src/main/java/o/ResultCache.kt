/*
 * Produces mapped views of a Config of integer-keyed entries: every entry value goes through a
 * transform's mapper, each entry keeps its intent, and the config's version is carried along.
 */
package o

internal class ResultCache<T>(private val config: Config<T>) : CacheApi<T> {

    override fun <V : Value> evaluate(transform: Transform<T, V>): Snapshot {
        return mapValues(transform) as Snapshot
    }

    override fun <V : Value> read(transform: Transform<T, V>): Stats {
        return mapValues(transform) as Stats
    }

    override fun equals(other: Any?): Boolean =
        if (other is ResultCache<*> && config == other.config) true else false

    override fun hashCode(): Int = config.hashCode()

    /**
     * Each call builds a fresh map, so later additions or removals in config.entries don't show in
     * an earlier result.
     */
    private fun <V : Value> mapValues(transform: Transform<T, V>): MappedCache<V> {
        val map = config.entries.mapValues { (_, shape) ->
            transform.mapper().invoke(shape.value) to shape.intent
        }
        return MappedCache(map, config.version, 0)
    }

    class Config<T> {
        val entries = mutableMapOf<Int, Entry<T>>()
        var version: Int = 300

        override fun equals(other: Any?): Boolean =
            if (other is Config<*>) version == other.version && entries == other.entries else false

        /**
         * With the default version 300, this is 288300 plus the entries' hash.
         */
        override fun hashCode(): Int =
            version * 31 * 31 + entries.hashCode()
    }

    class Entry<T> private constructor(
        val value: T,
        var intent: PowerSaveIntent
    ) {
        constructor(value: T) : this(
            value,
            PowerSaveIntentFactory.create()
        )

        override fun equals(other: Any?): Boolean =
            if (other is Entry<*> && other.value == value && other.intent == intent) true else false

        /**
         * A null value contributes 0 here. Because intent is mutable, changing it alters this hash
         * and the hash of any Config holding the entry.
         */
        override fun hashCode(): Int =
            value.hashCode() * 31 + intent.hashCode()
    }
}
