/*
 * Turns server content-change data into per-category update IDs under three fixed keys, and finds
 * which categories changed against an earlier snapshot. Two mappers build ContentUUIDs, from
 * either a full response or a single signal, and put an empty string where an ID is absent.
 * calculateContentUpdateDelta then keeps only the keys whose value differs from a known earlier
 * value. A private decoder produces the one id compared in the signal mapper, running each
 * two-char block through 16 rounds whose step functions, and the advance of its cursor, are called
 * by reflection.
 */
package com.prirero.android.contentupdates

import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import o.ClassResolver as CipherClasses
import cipher.CipherCursor
import kotlin.math.sign

/**
 * These are the keys of the updates map, and both mappers always set all three.
 */
const val SESSIONS_UPDATE = "SESSIONS_UPDATE"
const val MENU_UPDATE = "MENU_UPDATE"
const val I18N_UPDATE = "I18N_UPDATE"

private val methodNameBytes = byteArrayOf()
private val secondHalfKey = '\uf0e4'
private val firstHalfKey = '\uc0c6'
private val secondHalfMask = '\udcc8'
private val firstHalfMask = '\u46b3'
private val keyMix = 0x8e061bb77d6408b4uL.toLong()

/**
 * A missing field becomes "", so every key is present and the delta compares two strings rather
 * than a value against null.
 */
private fun ContentChangeResponse.toContentUpdate(bannerOnly: Boolean): ContentUUIDs {
    val updates =
        mapOf(
            SESSIONS_UPDATE to (sessions ?: ""),
            MENU_UPDATE to (navSpotman ?: ""),
            I18N_UPDATE to (i18n ?: "")
        )
    return ContentUUIDs(updates = updates, bannerOnly = bannerOnly)
}

/**
 * A signal carries one uuid, and only the key whose type or id matches receives it. For example,
 * type "i18n/update" with uuid "u1" gives I18N_UPDATE="u1" and "" for the other two keys.
 */
private fun ContentChangeSignal.toContentUpdate(bannerOnly: Boolean): ContentUUIDs {
    val updates =
        mapOf(
            SESSIONS_UPDATE to (uuid?.takeIf { type == "session/update" } ?: ""),
            MENU_UPDATE to
                (uuid?.takeIf {
                    // The id compared here is produced at runtime by decryptString and not written
                    // as a literal.
                    id == decryptString((ViewConfiguration.getScrollBarSize() shr 8) + 11, charArrayOf()).intern()
                } ?: ""),
            I18N_UPDATE to (uuid?.takeIf { type == "i18n/update" } ?: "")
        )
    return ContentUUIDs(updates = updates, bannerOnly = bannerOnly)
}

/**
 * bannerOnly is copied from the receiver, not from previous. When previous is null, every key is
 * dropped and the result has an empty map.
 */
internal fun ContentUUIDs.calculateContentUpdateDelta(previous: ContentUUIDs?) =
    ContentUUIDs(
        updates =
            updates
                .mapNotNull { (key, newValue) ->
                    val previousValue = previous?.updates?.get(key)
                    // A key is kept only if previous had a value and it differs. For example,
                    // previous {SESSIONS:"a"} and new {SESSIONS:"b", MENU:"m"} give
                    // {SESSIONS:"b"}, and MENU is dropped because it has no earlier value.
                    if (previousValue == null || previousValue == newValue) null else key to newValue
                }
                .toMap(),
        bannerOnly = bannerOnly
    )

// Decrypts a string stored as pairs of chars: each pair runs through 16 rounds whose
// round function is loaded at runtime, then the cursor is advanced by a loaded method.
private fun decryptString(length: Int, encrypted: CharArray): String {
    val cursor = CipherCursor()
    val decrypted = CharArray(encrypted.size)
    // cursor.read indexes the start of the current pair, and each pass reads read and read+1, so
    // the input is processed two chars at a time.
    cursor.read = 0
    val block = CharArray(2)
    while (cursor.read < encrypted.size) {
        block[0] = encrypted[cursor.read]
        block[1] = encrypted[cursor.read + 1]
        // sum starts at 58224 and falls by 40503 after each of the 16 rounds, so each round mixes
        // in a fixed, different constant.
        var sum = 58224
        for (round in 0 until 16) {
            val right = block[1]
            val mixedLeft =
                (block[0].code + sum) xor
                    ((block[0].code shl 4) + (firstHalfMask.code.toLong() xor keyMix).toInt().toChar().code)
            val shiftedLeft = block[0].code ushr 5
            val newRight =
                try {
                    val elapsedCpuTime = Process.getElapsedCpuTime()
                    (CipherClasses.load(
                        1153 - elapsedCpuTime.sign,
                        KeyEvent.keyCodeFromString("").toChar(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 36
                    ) as Class<*>)
                        .getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, right.code, mixedLeft, shiftedLeft, firstHalfKey.code) as Char
                } catch (e: Throwable) {
                    // Reflection wraps a failure thrown by the invoked method, so its cause is
                    // rethrown to surface the underlying error.
                    throw e.cause ?: e
                }
            // The right half is replaced before the left half's step, because mixedRight and
            // shiftedRight are computed from this new value.
            block[1] = newRight
            val left = block[0]
            val mixedRight =
                (block[1].code + sum) xor
                    ((block[1].code shl 4) + (secondHalfMask.code.toLong() xor keyMix).toInt().toChar().code)
            val shiftedRight = block[1].code ushr 5
            val newLeft =
                try {
                    (CipherClasses.load(
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 1152,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                        35 - (ViewConfiguration.getJumpTapTimeout() shr 16)
                    ) as Class<*>)
                        .getMethod(
                            "",
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        .invoke(null, left.code, mixedRight, shiftedRight, secondHalfKey.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            block[0] = newLeft
            sum -= 40503
        }
        // The finished pair is stored at the current index before the cursor moves on.
        decrypted[cursor.read] = block[0]
        decrypted[cursor.read + 1] = block[1]
        try {
            val cursorClass =
                CipherClasses.load(
                    TextUtils.lastIndexOf("", '0') + 822,
                    (TextUtils.getOffsetAfter("", 0) + 24295).toChar(),
                    TextUtils.getOffsetAfter("", 0) + 33
                ) as Class<*>
            // Only this reflective call changes cursor.read, so the while loop ends only when the
            // call advances it.
            cursorClass
                .getMethod(buildMethodName(0, 0, 0), Any::class.java, Any::class.java)
                .invoke(null, cursor, cursor)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Only the first length chars of the output form the returned string.
    return String(decrypted, 0, length)
}

// Builds the name of the method that advances the decryption cursor.
private fun buildMethodName(offsetSeed: Int, lengthSeed: Short, valueSeed: Short): String {
    // The first byte is valueSeed*3+105, and each later byte adds the next source entry to a
    // running total. With seeds (0, 0, 0), size is 1, so the result is the single byte 105 and
    // source is never read.
    var index = 4 - offsetSeed * 2
    val source = methodNameBytes
    var value = valueSeed * 3 + 105
    val size = 1 - lengthSeed * 4
    val result = ByteArray(size)
    val last = size - 1
    var position = 0
    while (true) {
        result[position] = value.toByte()
        if (position == last) {
            // ISO_8859_1 maps each byte to exactly one char, so the name has size chars.
            return String(result, Charsets.ISO_8859_1)
        }
        val next = source[index]
        position++
        index++
        value += next
    }
}
