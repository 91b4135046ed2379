/*
 * Wraps an identifier string and a JSON node as a ContentNode. The node first passes through
 * checkNode, so a null node fails at construction with a message string that the companion builds
 * at runtime. decode builds that string in stages: it maps each entry of encodedChars through a
 * method found by reflection, and maps keyChar the same way to get a table width. It then
 * processes the input two characters at a time against that table and XORs every result with a
 * fixed mask. buildKeyString computes the reflected method names from encodedData. The companion
 * counters are shared mutable state that decode and both accessors update on each call.
 */
package o

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.fasterxml.jackson.databind.JsonNode
import internal.CipherState
import kotlin.jvm.internal.Intrinsics

class RumAttributes (id: String, node: JsonNode) : ContentNode(id, emptySequence(), checkNode(node), 0.toByte()) {
    /**
     * Held apart from the superclass arguments; identifier and jsonNode return these stored
     * values.
     */
    private val id: String
    private val node: JsonNode

    init {
        this.id = id
        this.node = node
    }

    companion object {
        @JvmField
        val encodedData = byteArrayOf()
        @JvmField
        val encodedSize = 8

        /**
         * stateA and stateB are advanced modulo 128 inside decode, and their parity chooses
         * branches there; they are never returned.
         */
        private var stateA = 0
        private var stateB = 1
        /**
         * indexB is recomputed from indexA by both accessors; indexA itself is only read.
         */
        private var indexA = 0
        private var indexB = 1
        /**
         * Lookup table for decode: after mapping it becomes cs1, and a grid cell at row r and
         * column c is read at index r*cv+c.
         */
        private val encodedChars = CharArray(0)
        /**
         * Mapped through the reflected method in decode to give cv, the grid width.
         */
        private const val keyChar = '\uDB26'

        // The decoded string is used as the message of the null check on the node.
        private fun checkNode(node: JsonNode): JsonNode {
            val message = arrayOfNulls<Any>(1)
            // The byte argument is 19 minus the pid shifted right by 22, which is 19 for any pid
            // below 4194304. indexOf of "" in "" at 0 is 0, so the length passed is 5.
            decode(charArrayOf(), (19 - (Process.myPid() shr 22)).toByte(), TextUtils.indexOf("", "", 0) + 5, message)
            // Interning returns the canonical instance of the decoded text, which then serves as
            // the parameter name in the exception thrown for a null node.
            Intrinsics.checkNotNullParameter(node, (message[0] as String).intern())
            return node
        }

        // Decodes the encoded characters in cs and stores the resulting string in os[0].
        private fun decode(cs: CharArray, b: Byte, i: Int, os: Array<Any?>) {
            val bi = b.toInt()
            val network = CipherState()
            // cs1 starts as encodedChars and is replaced by a mapped copy of the same length,
            // which the pair lookups below index into.
            var cs1: CharArray? = encodedChars
            if (cs1 != null) {
                val length = cs1.size
                val cs2 = CharArray(length)
                var i1 = 0
                while (i1 < length) {
                    val c1 = cs1[i1]
                    val c: Char = try {
                        val os1: Array<Any?> = arrayOf(c1.code)
                        // resolveSize(0, 0) returns 0, so the first resolver argument is 890.
                        // Boot-relative nanos are positive, which makes the char argument 1-1 = 0.
                        // The third argument is 0+3 = 3.
                        val i2: Int = View.resolveSize(0, 0) + 890
                        val elapsedRealtimeNanos: Long = SystemClock.elapsedRealtimeNanos()
                        val resolved = ClassResolver.resolve(
                            i2,
                            ((if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) - 1).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 3
                        ) as Class<*>
                        val b1: Byte = 0
                        val b2: Byte = b1
                        // buildKeyString(0, 0, 0) names a static method taking one int; each table
                        // character goes in as its code and the returned Char takes its place.
                        resolved.getMethod(buildKeyString(b1, b2.toShort(), b2), Int::class.javaPrimitiveType)
                            .invoke(null, *os1) as Char
                    } catch (th: Throwable) {
                        // Method.invoke wraps anything the target throws, so the cause is rethrown
                        // to surface the original error; a reflection failure with no cause is
                        // rethrown as is.
                        val cause = th.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw th
                    }
                    cs2[i1] = c
                    i1++
                }
                cs1 = cs2
            }
            val c2: Char = keyChar
            val b1: Byte = 0
            val b2: Byte = b1
            val charValue: Char = try {
                val os2: Array<Any?> = arrayOf(c2.code)
                // For key repeat delay and timeout values below 65536, the shifts are 0, so the
                // arguments match the table mapping: 890, 0 and 3. getOffsetAfter on empty text at
                // 0 returns 0.
                val resolved = ClassResolver.resolve(
                    890 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                    TextUtils.getOffsetAfter("", 0).toChar(),
                    3 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                ) as Class<*>
                resolved.getMethod(buildKeyString(b1, b2.toShort(), b2), Int::class.javaPrimitiveType)
                    .invoke(null, *os2) as Char
            } catch (th: Throwable) {
                val cause = th.cause
                if (cause != null) {
                    throw cause
                }
                throw th
            }
            // cv is the grid width, so a character code k sits at row k/cv and column k%cv.
            val cv = charValue.code
            val cs2 = CharArray(i)
            val i1: Int
            // With an odd length, the last character is only lowered by bi and left out of
            // pairing. For i=5 and bi=19, cs2[4] is cs[4]-19 and the pairs are 0-1 and 2-3.
            if (i % 2 != 0) {
                val i4 = stateB + 55
                stateA = i4 % 128
                i1 = i - 1
                cs2[i1] = (cs[i1].code - bi).toChar()
            } else {
                i1 = i
            }
            // Pairs are only processed when at least two characters remain.
            if (i1 > 1) {
                network.index = 0
                while (network.index < i1) {
                    val i6 = stateA + 77
                    stateB = i6 % 128
                    if (i6 % 2 == 0) {
                        network.first = cs[network.index].code
                        network.second = cs[network.index / 0].code
                    } else {
                        network.first = cs[network.index].code
                        network.second = cs[network.index + 1].code
                    }
                    // Matching characters skip the grid. On the branch taken when stateB+9 is
                    // even, each one is lowered by bi, so a pair 97,97 with bi 19 becomes 78,78.
                    if (network.first == network.second) {
                        val i7 = stateB + 9
                        stateA = i7 % 128
                        if (i7 % 2 != 0) {
                            cs2[network.index] = (network.first shr bi).toChar()
                            cs2[network.index + 0] = (network.second * bi).toChar()
                        } else {
                            cs2[network.index] = (network.first - bi).toChar()
                            cs2[network.index + 1] = (network.second - bi).toChar()
                        }
                        network.index += 2
                    } else {
                        // Distinct characters are placed on the grid; with cv 5, code 12 gives row
                        // 2 and column 2. secondColumn is not assigned here.
                        network.firstRow = network.first / cv
                        network.firstColumn = network.first % cv
                        network.secondRow = network.second / cv
                        // A reflected static method named by buildKeyString(0, 0, 1) takes the
                        // state object twice, cv and the state again; its Int result is compared
                        // with secondColumn.
                        val invoke: Int = try {
                            val os3: Array<Any?> = arrayOf(network, network, cv, network)
                            val i8: Int = Color.alpha(0) + 602
                            val currentThreadTimeMillis: Long = SystemClock.currentThreadTimeMillis()
                            (ClassResolver.resolve(
                                i8,
                                ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 1).toChar(),
                                48 - Color.red(0)
                            ) as Class<*>).getMethod(
                                buildKeyString(b1, b2.toShort(), (b2 + 1).toByte()),
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java
                            ).invoke(null, *os3) as Int
                        } catch (th: Throwable) {
                            val cause = th.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw th
                        }
                        if (invoke == network.secondColumn) {
                            try {
                                // A second reflected method, named by buildKeyString(0, 0, 2),
                                // receives the state twice and cv twice before the lookup.
                                val os4: Array<Any?> = arrayOf(network, network, cv, cv)
                                (ClassResolver.resolve(
                                    815 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                                    TextUtils.indexOf("", "", 0).toChar(),
                                    (ViewConfiguration.getScrollBarSize() shr 8) + 3
                                ) as Class<*>).getMethod(
                                    buildKeyString(b1, b2.toShort(), (b2 + 2).toByte()),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                                ).invoke(null, *os4)
                            } catch (th3: Throwable) {
                                val cause = th3.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw th3
                            }
                            // Moves the second row up by one and wraps around: with cv 5, row 0
                            // becomes 4.
                            network.secondRow = (network.secondRow + cv - 1) % cv
                            val i9 = ((network.firstRow * cv) + network.firstColumn)
                            val i10 = ((network.secondRow * cv) + network.secondColumn)
                            cs2[network.index] = cs1!![i9]
                            cs2[network.index + 1] = cs1[i10]
                            network.index += 2
                        } else {
                            // In a shared row, both columns shift left by one with wraparound, so
                            // column 0 becomes cv-1.
                            if (network.firstRow == network.secondRow) {
                                val i11 = stateB + 113
                                stateA = i11 % 128
                                network.firstColumn = (network.firstColumn + cv - 1) % cv
                                network.secondColumn = (network.secondColumn + cv - 1) % cv
                                val i13 = ((network.firstRow * cv) + network.firstColumn)
                                val i14 = ((network.secondRow * cv) + network.secondColumn)
                                cs2[network.index] = cs1!![i13]
                                cs2[network.index + 1] = cs1[i14]
                            } else {
                                // In a different row and column, each character keeps its own row
                                // and takes the other's column, the opposite corners of their
                                // rectangle.
                                val i15 = ((network.firstRow * cv) + network.secondColumn)
                                val i16 = ((network.secondRow * cv) + network.firstColumn)
                                cs2[network.index] = cs1!![i15]
                                cs2[network.index + 1] = cs1[i16]
                            }
                            network.index += 2
                        }
                    }
                }
            }
            // The mask is applied to all i output characters, including the odd tail.
            for (i2 in 0 until i) {
                cs2[i2] = (cs2[i2].code xor 0x359a).toChar()
            }
            os[0] = String(cs2)
        }

        /**
         * Produces an ISO-8859-1 string of s*3+1 bytes. The first byte is b2*4+113, and each later
         * byte is the previous one minus the next source byte. For s=0 the single byte, 113, 117
         * or 121 for b2 = 0, 1 or 2, is returned before encodedData is read.
         */
        private fun buildKeyString(b: Byte, s: Short, b2: Byte): String {
            val bs = encodedData
            var i = b * 4 + 4
            val i1 = s * 3 + 1
            val i2 = b2 * 4 + 113
            val bs2 = ByteArray(i1)
            var i3 = i1 - 1
            var i4: Int
            var i5: Int
            val i6: Int
            if (bs == null) {
                i4 = i2
                i5 = 0
                i6 = i3
            } else {
                bs2[0] = i2.toByte()
                i5 = 1
                if (0 == i3) {
                    return String(bs2, Charsets.ISO_8859_1)
                }
                i4 = bs[i].toInt()
                i6 = i3
                i3 = i2
            }
            while (true) {
                i++
                val i7 = i5
                // A running subtraction that is truncated to a byte on store: a previous value of
                // 113 and a source byte of 5 give 108.
                i3 += -i4
                bs2[i7] = i3.toByte()
                i5 = i7 + 1
                // i6 is the last output index, so the loop fills exactly s*3 bytes after the
                // first.
                if (i7 == i6) {
                    break
                }
                i4 = bs[i].toInt()
            }
            return String(bs2, Charsets.ISO_8859_1)
        }
    }

    /**
     * Returns the stored id. Before and after the read it sets indexB from indexA plus a constant,
     * modulo 128.
     */
    override fun identifier(): String {
        val i = indexA + 95
        indexB = i % 128
        val write1 = id
        if (i % 2 == 0) {
            val length = (null as Array<*>?)!!.size
        }
        val i2 = indexA + 13
        indexB = i2 % 128
        return write1
    }

    /**
     * Returns the stored node, with the same indexB updates as identifier.
     */
    override fun jsonNode(): JsonNode {
        val i = indexA + 87
        indexB = i % 128
        val node1 = node
        val i2 = indexA + 13
        indexB = i2 % 128
        if (i2 % 2 == 0) {
            val length = (null as Array<*>?)!!.size
        }
        return node1
    }
}
