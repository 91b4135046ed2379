package o

/** Position of a string decoder in its table. */
class DecodeCursor {
    @JvmField
    var position: Int = 0
}
