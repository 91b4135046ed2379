package shared

/**
 * The state of a hidden-string decoder (SettingsFragment's preference key): its position and seed. The decoder's
 * table is in no file, so prepare finds nothing: an empty array (no text is decoded).
 */
class CharDecoder {
    @JvmField
    var index: Int = 0

    @JvmField
    var seed: Int = 0

    companion object {
        @JvmStatic
        fun prepare(key: Long, chars: CharArray, count: Int): CharArray = CharArray(0)
    }
}
