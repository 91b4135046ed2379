package o

/** State of the preference-key decoder: position, current character and rotation. */
class KeyDecodeCursor {
    @JvmField
    var position: Int = 0

    @JvmField
    var current: Char = '\u0000'

    @JvmField
    var rotation: Int = 0
}
