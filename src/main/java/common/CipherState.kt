package common

/** Cursor of the char decoders: their seed and the current index. */
class CipherState {
    @JvmField
    var seed: Int = 0

    @JvmField
    var index: Int = 0

    @JvmField
    var value: Char = '\u0000'
}
