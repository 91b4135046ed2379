package cipher

/** Position of the pair decryptor (contentupdates' decryptString) in its table. */
class CipherCursor {
    @JvmField
    var read: Int = 0
}
