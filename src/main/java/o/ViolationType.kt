package o

/**
 * The kind of a failed integrity compare.
 */
enum class ViolationType {
    read,
    DEFAULT
}
