/*
 * Builds the app-script response that copies the event theme's navigation background colour into a
 * copy of the nav document given to the constructor, and returns that copy under "response". The
 * map keys for the theme lookup and for the document entry are not written in the code;
 * decryptString produces each one at run time into out[0]. decryptString runs each block through
 * sixteen rounds and two final key XORs, using helper methods it loads by reflection and names
 * through decodeName. The companion's init sets cipherKey, which decryptString reads on every
 * call.
 */
package com.prirero.android.appscripts.custom.navigationaction

import android.graphics.Color
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import o.BlowfishHelper as BlockCipher
import o.ClassResolver as ReflectionLoader
import o.TranslationProvider as SignalStrength

/**
 * Both constructor values are nullable; if either is null, handleAppScript returns null and no
 * response is produced.
 */
class HomeLauncherAction(
    val navDoc: Map<String, Any>?,
    val themeHelper: ThemeHelper?,
) : NavigationAction() {

    override fun handleAppScript(
        event: PrireRoEvent,
        appScriptInfo: AppScriptInfo,
        strings: SignalStrength,
    ): Map<String, Any>? {
        // Returns null early, before any map is copied or any key is decoded.
        val navDoc = this.navDoc ?: return null
        themeHelper ?: return null

        // Works on a copy, so the navDoc held by this instance is never changed, even across
        // repeated calls.
        val alteredNavDoc = navDoc.toMutableMap()

        // Copy the theme's background colour into the nav document, if the theme defines one.
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        val navsKey = arrayOfNulls<Any>(1)
        decryptString(
            (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 9,
            intArrayOf(),
            navsKey,
        )
        // A node is used only when isTextual is true; any other node gives a null fillColor, and
        // the copy is returned with no change.
        val fillColor = themeHelper.eventTheme.mNavs[(navsKey[0] as String).intern()]["view"]["background_color"].takeIf {
            it.isTextual
        }?.asText()
        if (fillColor != null) {
            val docKey = arrayOfNulls<Any>(1)
            // The length comes from the result of lastIndexOf on an empty string plus 6, and is
            // decoded in the same way as navsKey.
            decryptString(TextUtils.lastIndexOf("", '0', 0, 0) + 6, intArrayOf(), docKey)
            // This replaces any existing entry under the decoded key as a whole, so the entry's
            // other fields are dropped rather than merged.
            alteredNavDoc[(docKey[0] as String).intern()] = mapOf(
                "view" to mapOf(
                    "background_color" to fillColor,
                ),
            )
        }

        return mapOf("response" to alteredNavDoc)
    }

    companion object {
        /**
         * decodeName reads its byte steps from here, and its size also sets the name arguments
         * used at the end of each block.
         */
        @JvmField
        val nameData = byteArrayOf()

        @JvmField
        val nameSeed = 67

        /**
         * Set by init; decryptString maps each entry through a reflected int-to-int method into a
         * new array, so this array itself is not changed.
         */
        private var cipherKey: IntArray? = null

        init {
            initCipherKey()
        }

        private fun initCipherKey() {
            cipherKey = intArrayOf()
        }

        // Decodes a packed string with a 16-round Feistel block cipher; the result is stored in out[0].
        private fun decryptString(length: Int, data: IntArray, out: Array<Any?>) {
            val state = BlockCipher()
            val block = CharArray(4)
            val chars = CharArray(data.size shl 1)
            var key = cipherKey
            if (key != null) {
                val size = key.size
                val decodedKey = IntArray(size)
                for (index in 0 until size) {
                    val entry = key[index]
                    val decoded = try {
                        val args = arrayOf<Any?>(entry)
                        val floatValue = TypedValue.complexToFloat(0)
                        val loaded = ReflectionLoader.load(
                            441 - (ViewConfiguration.getTapTimeout() shr 16),
                            (Process.myPid() shr 22).toChar(),
                            31 - (if (floatValue > 0.0f) 1 else if (floatValue == 0.0f) 0 else -1),
                        ) as Class<*>
                        // 67 and 0xf is 3 and second is 0, so decodeName gets count 0 and builds a
                        // one-byte name.
                        val first = (nameSeed and 0xf).toByte()
                        val second = (first - 3).toByte()
                        loaded.getMethod(decodeName(first.toShort(), second, second.toShort()), Int::class.javaPrimitiveType)
                            .invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Reflection wraps a thrown exception in InvocationTargetException;
                        // rethrowing its cause passes the method's own exception on to the caller.
                        throw e.cause ?: e
                    }
                    decodedKey[index] = decoded
                }
                key = decodedKey
            }
            // The rounds work on this copy, so BlockCipher.reverse changes the copy and not the
            // array held in key.
            val roundKey = key!!.clone()
            state.count = 0
            while (state.count < data.size) {
                block[0] = (data[state.count] shr 16).toChar()
                block[1] = data[state.count].toChar()
                block[2] = (data[state.count + 1] shr 16).toChar()
                block[3] = data[state.count + 1].toChar()
                // Joins the four chars back into two 32-bit halves, high char first.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                BlockCipher.reverse(roundKey)
                // Each round XORs left with that round's key, passes the mixed value and state to
                // the reflected method, and then shifts right into left and the result into right.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKey[round]
                    val mixed = BlockCipher.roundFunction(state.left)
                    val result = try {
                        val args = arrayOf<Any?>(state, mixed, state, state)
                        val loaded = ReflectionLoader.load(
                            259 - (Process.myTid() shr 22),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                            Color.alpha(0) + 55,
                        ) as Class<*>
                        val zero = 0.toByte()
                        loaded.getMethod(
                            decodeName(zero.toShort(), zero, zero.toShort()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                            Any::class.java,
                        ).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = result
                }
                // The swap undoes the exchange from the last round, and the XORs use roundKey[16]
                // and roundKey[17], so the key needs at least 18 entries.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKey[16]
                state.left = state.left xor roundKey[17]
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockCipher.reverse(roundKey)
                chars[state.count shl 1] = block[0]
                chars[(state.count shl 1) + 1] = block[1]
                chars[(state.count shl 1) + 2] = block[2]
                chars[(state.count shl 1) + 3] = block[3]
                // state.count is never increased in this method; the loop ends only when the
                // reflected calls, which receive state, move it to data.size or beyond.
                try {
                    val args = arrayOf<Any?>(state, state)
                    val loaded = ReflectionLoader.load(
                        364 - TextUtils.indexOf("", '0'),
                        (Color.argb(0, 0, 0, 0) + 9334).toChar(),
                        AndroidCharacter.getMirror('0').code - 34,
                    ) as Class<*>
                    val first = nameData.size.toByte()
                    val second = (first - 4).toByte()
                    loaded.getMethod(decodeName(first.toShort(), second, second.toShort()), Any::class.java, Any::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // If length is greater than chars.size, String throws IndexOutOfBoundsException.
            out[0] = String(chars, 0, length)
        }

        // Rebuilds a reflected method name from nameData.
        private fun decodeName(start: Short, count: Byte, offset: Short): String {
            var value = start + 112
            val data = nameData
            val size = count * 3 + 1
            var index = offset * 2 + 4
            val bytes = ByteArray(size)
            val last = size - 1
            var position: Int
            if (data == null) {
                value += -index
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name length equals
                    // size.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += -data[index]
                index++
            }
        }
    }
}
