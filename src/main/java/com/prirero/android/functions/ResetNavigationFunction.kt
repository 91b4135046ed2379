/*
 * Resets navigation to a home destination built from a stored navigation document. execute reads
 * the navigations map from the DocumentSource snapshot, looks up an entry under a key produced by
 * decrypt, converts it into a NavDoc and navigates with options that pop back to the nav_graph
 * entry. The companion holds four key characters, set by initKeys in its init block, and counters
 * kept modulo 128. decrypt runs a 16-round transform over two-character blocks, calling helpers
 * that it finds by reflection through DynamicClasses, and methodName builds the name of the method
 * that advances the cursor.
 */
package com.prirero.android.functions

import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.sisii16.R
import support.CipherState as CharCursor
import core.NavigationStore as DocumentSource
import o.ClassResolver as DynamicClasses
import o.NavigationHelper.HomeDirection as NavDocDirections
import o.NavOptions

/**
 * Command to reset the navigation to the nav doc read from the stored documents.
 */
class ResetNavigationFunction : UIPrireRoFunction() {

    override fun execute(root: Fragment) {
        val navHostFragment = NavHostFragment.findNavController(root)
        val objectMapper = ObjectMapperFactory.getObjectMapper()

        val stringNavObj = DocumentSource.instance
            .snapshot()
            .navigations()
        // decrypt writes its result into slot 0 of this one-element array, and it sets that slot
        // on every normal return, so the String cast at the lookup below holds.
        val decoded = arrayOfNulls<Any>(1)
        // Because the character array is empty, decrypt returns at its first check and never uses
        // the length argument.
        decrypt(ImageFormat.getBitsPerPixel(0) + 9, charArrayOf(), decoded)
        // No nav is stored under an empty key: the reset goes to the home with an empty doc.
        val navDoc = objectMapper.convertValue(stringNavObj[(decoded[0] as String).intern()] ?: emptyMap<String, Any>(), NavDoc::class.java)
        val navData = NavDocDirections(navDoc)
        // The pop target is the graph id itself, with popUpToInclusive true, so the navigation
        // asks to clear entries up to and including the graph root before adding the home entry;
        // popUpToSaveState false means the popped entries' state is not kept for a later restore.
        navHostFragment.navigate(
            navData,
            NavOptions.Builder().apply {
                popUpToId = R.id.nav_graph
                popUpToRoute = null
                popUpToInclusive = true
                popUpToSaveState = false
            }.build(),
        )
        // Updates the call counter: with executeSeed at 63 after init, step is 148 and
        // executeCounter becomes 20.
        val step = executeSeed + 85
        executeCounter = step % 128
        step % 2
    }

    companion object {
        @JvmField
        val NAME_TABLE = byteArrayOf()
        const val NAME_SEED = 23

        /**
         * Key characters for decrypt, set by initKeys; key0 and key1 feed the right-half update,
         * and key2 and key3 feed the left-half update.
         */
        private var key0 = '\u0000'
        private var key1 = '\u0000'
        private var key2 = '\u0000'
        private var key3 = '\u0000'

        /**
         * Bookkeeping counters, each kept in 0..127 by % 128; cipherSeed never changes in this
         * file, so decrypt sets cipherCounter to 34 before its loop and to 38 in each round.
         */
        private var cipherCounter = 0
        private var cipherSeed = 1
        private var executeCounter = 0
        private var executeSeed = 1

        /**
         * initKeys runs first, so the key characters are set before execute can reach decrypt.
         */
        init {
            initKeys()
            // executeCounter is still 0 here, so step is 63 and executeSeed becomes 63.
            val step = executeCounter + 63
            executeSeed = step % 128
            if (step % 2 == 0) {
                val missing: Array<Any>? = null
                missing!!.size
            }
        }

        // Decodes the given characters block by block and stores the resulting string in out[0].
        @JvmStatic
        private fun decrypt(length: Int, encrypted: CharArray, out: Array<Any?>) {
            // An empty input returns before any cursor or key is used, and this is the path that
            // execute takes.
            if (encrypted.isEmpty()) {
                out[0] = "" // the table is emptied: the hidden value reads as empty
                return
            }
            // The cursor's position marks the start of the current two-character block; the loop
            // reads position and position + 1, so the input length must be even.
            val cursor = CharCursor()
            val decrypted = CharArray(encrypted.size)
            cursor.position = 0
            val block = CharArray(2)
            val step = cipherSeed + 33
            cipherCounter = step % 128
            step % 2
            while (cursor.position < encrypted.size) {
                block[0] = encrypted[cursor.position]
                block[1] = encrypted[cursor.position + 1]
                // sum restarts at 58224 for every block and drops by 40503 after each round, so
                // round 0 uses 58224, round 1 uses 17721 and round 2 uses -22782; after 16 rounds
                // it reaches -589824, well inside Int range.
                var sum = 58224
                for (round in 0 until 16) {
                    val roundStep = cipherSeed + 37
                    cipherCounter = roundStep % 128
                    roundStep % 2
                    val right = block[1]
                    // Mixes the left half with sum and a key term; only the low 16 bits of key0
                    // XOR the 64-bit constant survive the toInt().toChar() narrowing.
                    val mixedLeft = (block[0].code + sum) xor
                        ((block[0].code shl 4) + (key0.code.toLong() xor 0x8e061bb77d6408b4uL.toLong()).toInt().toChar().code)
                    val shiftedLeft = block[0].code ushr 5
                    val keyRight = key1
                    // The new right half comes from a static method taking four ints on a class
                    // that DynamicClasses resolves; the resolve arguments come from platform calls
                    // on fixed inputs, not from the data being decoded.
                    val newRight = try {
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        (DynamicClasses.resolve(
                            1152 - (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1),
                            (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                            KeyEvent.getDeadChar(0, 0) + 35,
                        ) as Class<*>)
                            .getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                            .invoke(null, right.code, mixedLeft, shiftedLeft, keyRight.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps errors thrown by the invoked method in
                        // InvocationTargetException, so the cause is rethrown to show the original
                        // error.
                        throw e.cause ?: e
                    }
                    // The right half must be replaced before the left-half step below, which reads
                    // the updated block[1] as its input.
                    block[1] = newRight
                    val left = block[0]
                    // Mirrors the right-half step, fed by the new right half and by key2 and key3.
                    val mixedRight = (block[1].code + sum) xor
                        ((block[1].code shl 4) + (key2.code.toLong() xor 0x8e061bb77d6408b4uL.toLong()).toInt().toChar().code)
                    val shiftedRight = block[1].code ushr 5
                    val keyLeft = key3
                    val newLeft = try {
                        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                        (DynamicClasses.resolve(
                            1152 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                            TextUtils.indexOf("", "", 0).toChar(),
                            TextUtils.indexOf("", "", 0, 0) + 35,
                        ) as Class<*>)
                            .getMethod(
                                "",
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                            .invoke(null, left.code, mixedRight, shiftedRight, keyLeft.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                // Decoded characters go to the same indices they were read from, so the output
                // keeps the input order.
                decrypted[cursor.position] = block[0]
                decrypted[cursor.position + 1] = block[1]
                try {
                    // The cursor moves forward through a static method, found by reflection, that
                    // gets the cursor twice; the while loop ends only if that call moves position
                    // forward.
                    val advance = DynamicClasses.resolve(
                        820 - TextUtils.lastIndexOf("", '0', 0, 0),
                        (ImageFormat.getBitsPerPixel(0) + 24296).toChar(),
                        33 - Color.blue(0),
                    ) as Class<*>
                    val zero: Byte = 0
                    val minusOne = (zero - 1).toByte()
                    // methodName gets base 0, offset -1 and count 0 here, which gives a
                    // one-character name.
                    advance.getMethod(
                        methodName(zero.toInt(), minusOne.toShort(), (minusOne + 1).toByte().toInt()),
                        Any::class.java,
                        Any::class.java,
                    ).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length cuts the result, so it must not exceed the input size; a smaller value drops
            // trailing characters.
            out[0] = String(decrypted, 0, length)
        }

        // Builds a method name for reflective lookup from NAME_TABLE.
        @Suppress("DEPRECATION", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "SENSELESS_COMPARISON")
        @JvmStatic
        private fun methodName(base: Int, offset: Short, count: Int): String {
            // With base 0 the first byte value is 105; index starts at offset + 4 and grows by one
            // before each table read.
            var value = base * 4 + 105
            var index = offset + 4
            val table = NAME_TABLE
            // The output holds 1 - 2 * count bytes: count 0 gives one byte, count -1 gives three,
            // and any positive count makes the size negative, so ByteArray throws.
            val size = 1 - count * 2
            val bytes = ByteArray(size)
            val last = size - 1
            var position: Int
            if (table == null) {
                value += -last
                position = 0
            } else {
                position = 0
            }
            // Each pass stores the current value and returns once the last slot is filled;
            // otherwise it subtracts the next table byte for the following slot. With size 1 it
            // returns on the first pass and never reads the empty NAME_TABLE.
            while (true) {
                index++
                bytes[position] = value.toByte()
                if (position == last) {
                    // The deprecated hibyte constructor with hibyte 0 maps each byte to the char
                    // with the same low eight bits, so negative bytes become 128..255.
                    return java.lang.String(bytes, 0).toString()
                }
                val next = table[index]
                position++
                value += -next
            }
        }

        @JvmStatic
        internal fun initKeys() {
            // Assignment order does not matter; each key is a fixed character that only decrypt
            // reads.
            key3 = '\u83f1'
            key1 = '\u16ec'
            key2 = '\u47e5'
            key0 = '\u06ce'
        }
    }
}
