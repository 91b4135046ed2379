package o

/**
 * Source of a map of strings
 */
interface StringMapSource {
    /**
     * instance is built once on first companion access, while begin() makes a new source on every
     * call.
     */
    companion object {
        /**
         * default instance built by [begin]
         */
        val instance = begin()

        /**
         * builds a [DefaultStringMapSource] from the map of a new builder
         */
        fun begin(): StringMapSource {
            val builder = DefaultStringMapSource.StringMapBuilder()
            return DefaultStringMapSource(builder.map)
        }
    }

    /**
     * @return a map of strings.
     */
    fun getMap(): Map<String, String>
}
