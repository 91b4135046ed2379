package o

/**
 * A [StringMapSource] over the map it is built with.
 */
class DefaultStringMapSource(private val map: Map<String, String>) : StringMapSource {
    override fun getMap(): Map<String, String> = map

    /** Collects the entries of a new source. */
    class StringMapBuilder {
        val map: MutableMap<String, String> = LinkedHashMap()
    }
}
