/*
 * Static helpers over okio types: copying a leading slice of a ByteString into a Buffer, measuring
 * and checking the UTF-8 prefix of a byte array, and converting between hex digits and their
 * values. The file-level suppression lets the code read okio's internal `ByteString.data` array
 * directly. The three helpers share no state and can be called in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package o

import okio.Buffer
import okio.ByteString

object ByteStringUtils {

    /**
     * Writes the first `endIndex` bytes of `string` to `sink`; `beginIndex` is not used.
     */
    @JvmStatic
    fun write(string: ByteString, sink: Buffer, beginIndex: Int, endIndex: Int) {
        // An endIndex larger than the backing array makes the buffer write fail with an index
        // error.
        sink.write(string.data, 0, endIndex)
    }

    /**
     * Returns the number of UTF-16 chars taken by the first 64 code points of `bs`, or -1 if one of
     * them is malformed, a replacement character or a control character other than CR and LF.
     */
    @JvmStatic
    fun utf8Size(bs: ByteArray): Int {
        // `i` is the byte offset, `codePointIndex` counts code points accepted so far, and
        // `utf8Bytes` accumulates the UTF-16 length that is returned.
        val bytes = bs
        var i = 0
        var codePointIndex = 0
        var utf8Bytes = 0

        while (i < bytes.size) {
            val c = bytes[i].toInt()

            // Bytes are signed, so a non-negative value has its high bit clear and is a one-byte
            // ASCII sequence.
            if (c >= 0) {
                // 1-byte UTF-8 sequence.
                if (codePointIndex++ == 64) {
                    return utf8Bytes
                }
                // For a one-byte value this rejects 0..31 except LF and CR, plus 127, so a tab
                // also gives -1.
                if (c != '\n'.code && c != '\r'.code && (c in 0..31 || c in 127..159)) {
                    return -1
                }
                utf8Bytes++

                // Fast-path for when multiple ASCII characters are present.
                i++
                while (i < bytes.size && bytes[i] >= 0) {
                    // 1-byte UTF-8 sequence.
                    val next = bytes[i].toInt()
                    i++
                    if (codePointIndex++ == 64) {
                        return utf8Bytes
                    }
                    if (next != '\n'.code && next != '\r'.code && (next in 0..31 || next in 127..159)) {
                        return -1
                    }
                    utf8Bytes++
                }
            } else if (c shr 5 == -0x2) {
                // 2-byte UTF-8 sequence.
                if (i + 1 >= bytes.size) {
                    // Bad or truncated bytes give -1 only if fewer than 64 code points were taken;
                    // otherwise they lie past the measured prefix and the count stands, and every
                    // later error branch works the same way.
                    if (codePointIndex != 64) {
                        return -1
                    } else {
                        return utf8Bytes
                    }
                } else if ((bytes[i + 1].toInt() and 0xc0) != 0x80) { // Expect 10xxxxxx.
                    if (codePointIndex != 64) {
                        return -1
                    } else {
                        return utf8Bytes
                    }
                } else {
                    // The XOR with 0xf80 cancels the sign extension and the marker bits; C3 A9
                    // gives 0xFFFFF0C0 xor 0xFFFFFFA9 xor 0xF80 = 0xE9.
                    val codePoint = (c shl 6) xor bytes[i + 1].toInt() xor 0xf80
                    // Code points below 0x80 must use one byte, so C0 80 is rejected.
                    if (codePoint < 0x80) {
                        // Overlong encoding.
                        if (codePointIndex != 64) {
                            return -1
                        } else {
                            return utf8Bytes
                        }
                    } else {
                        if (codePointIndex++ == 64) {
                            return utf8Bytes
                        }
                        if (codePoint != '\n'.code && codePoint != '\r'.code &&
                            (codePoint in 0..31 || codePoint in 127..159) || codePoint == 0xfffd
                        ) {
                            return -1
                        }
                        // A two-byte code point is always below 0x10000, so this adds one char.
                        utf8Bytes += if (codePoint < 0x10000) 1 else 2
                        i += 2
                    }
                }
            } else if (c shr 4 == -0x2) {
                // 3-byte UTF-8 sequence.

                if (i + 2 >= bytes.size) {
                    if (codePointIndex != 64) {
                        return -1
                    } else {
                        return utf8Bytes
                    }
                } else {
                    // The constant strips the sign extension and markers of all three bytes; E2 82
                    // AC decodes to 0x20AC.
                    val codePoint = (c shl 12)
                        .xor(bytes[i + 1].toInt() shl 6)
                        .xor(bytes[i + 2].toInt())
                        .xor(-0x1e080)
                    if ((bytes[i + 1].toInt() and 0xc0) != 0x80) { // Expect 10xxxxxx.
                        if (codePointIndex != 64) {
                            return -1
                        } else {
                            return utf8Bytes
                        }
                    } else if ((bytes[i + 2].toInt() and 0xc0) != 0x80) { // Expect 10xxxxxx.
                        if (codePointIndex != 64) {
                            return -1
                        } else {
                            return utf8Bytes
                        }
                    } else if (codePoint < 0x0800) {
                        if (codePointIndex != 64) {
                            return -1
                        } else {
                            return utf8Bytes
                        }
                    } else if (codePoint in 0xd800..0xdfff) {
                        if (codePointIndex != 64) {
                            return -1
                        } else {
                            return utf8Bytes
                        }
                    } else {
                        if (codePointIndex++ == 64) {
                            return utf8Bytes
                        }
                        if (codePoint != '\n'.code && codePoint != '\r'.code &&
                            (codePoint in 0..31 || codePoint in 127..159) || codePoint == 0xfffd
                        ) {
                            return -1
                        }
                        utf8Bytes += if (codePoint < 0x10000) 1 else 2
                        i += 3
                    }
                }
            } else if (c shr 3 == -0x2) {
                // 4-byte UTF-8 sequence.

                if (i + 3 >= bytes.size) {
                    if (codePointIndex != 64) {
                        return -1
                    } else {
                        return utf8Bytes
                    }
                } else {
                    // The 0x381f80 mask does the same for four bytes; F0 9F 98 80 decodes to
                    // 0x1F600.
                    val codePoint = (c shl 18)
                        .xor(
                            (bytes[i + 1].toInt() shl 12),
                        ).xor(
                            (bytes[i + 2].toInt() shl 6),
                        )
                        .xor(
                            bytes[i + 3].toInt()
                                .xor(0x381f80),
                        )
                    if ((bytes[i + 1].toInt() and 0xc0) != 0x80) { // Expect 10xxxxxx.
                        if (codePointIndex != 64) {
                            return -1
                        } else {
                            return utf8Bytes
                        }
                    } else if ((bytes[i + 2].toInt() and 0xc0) != 0x80) { // Expect 10xxxxxx.
                        if (codePointIndex != 64) {
                            return -1
                        } else {
                            return utf8Bytes
                        }
                    } else if ((bytes[i + 3].toInt() and 0xc0) != 0x80) { // Expect 10xxxxxx.
                        if (codePointIndex != 64) {
                            return -1
                        } else {
                            return utf8Bytes
                        }
                    } else if (codePoint > 0x10ffff) {
                        if (codePointIndex != 64) {
                            return -1
                        } else {
                            return utf8Bytes
                        }
                    } else if (codePoint in 0xd800..0xdfff) {
                        if (codePointIndex != 64) {
                            return -1
                        } else {
                            return utf8Bytes
                        }
                    } else if (codePoint < 0x010000) {
                        if (codePointIndex != 64) {
                            return -1
                        } else {
                            return utf8Bytes
                        }
                    } else {
                        if (codePointIndex++ == 64) {
                            return utf8Bytes
                        }
                        if (codePoint != '\n'.code && codePoint != '\r'.code &&
                            (codePoint in 0..31 || codePoint in 127..159) || codePoint == 0xfffd
                        ) {
                            return -1
                        }
                        // Here the code point is at least 0x10000, so it always adds two chars for
                        // a surrogate pair.
                        utf8Bytes += if (codePoint < 0x10000) 1 else 2
                        i += 4
                    }
                }
            } else {
                // Reached for a stray continuation byte or a lead byte of 0xF8 and above.
                if (codePointIndex != 64) {
                    return -1
                } else {
                    return utf8Bytes
                }
            }
        }

        // The whole array was consumed within 64 code points; an empty array gives 0.
        return utf8Bytes
    }

    /**
     * Lowercase digits indexed by nibble value 0..15.
     */
    @JvmStatic
    val hexDigits = charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

    /**
     * Accepts digits in either case, so 'B' and 'b' both give 11; any other char throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun hexValue(c: Char): Int {
        return when (c) {
            in '0'..'9' -> c - '0'
            in 'a'..'f' -> c - 'a' + 10
            in 'A'..'F' -> c - 'A' + 10
            else -> throw IllegalArgumentException("Unexpected hex digit: $c")
        }
    }
}
