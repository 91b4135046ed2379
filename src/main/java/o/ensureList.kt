/*
 * Resolves a local file into a result for the image pipeline, after first running a reflective
 * consistency check on a shared table. write() either reuses a table kept in a static field or
 * rebuilds it, then compares the first ints of its two leading int arrays and throws on a
 * mismatch. Class and member names used in the check are decoded at runtime by the companion's
 * four decoders from byte tables, char arrays and cipher key fields. Only when the check passes,
 * or is skipped for lack of a context, does write() build the result from the file's path, MIME
 * type and a disk data source. The nested factory is how instances are created.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.webkit.MimeTypeMap
import coil.decode.DataSource
import java.io.File

/**
 * Holds the file to read; it is set once in the constructor and never reassigned.
 */
class ensureList(private val read: File) : instantiateItem {
    /**
     * Two phases run in order: the labelled check block, which can only finish normally, exit
     * early through return@check, or throw, and then the result construction below, which runs in
     * both non-throwing cases.
     */
    override suspend fun write(): restoreState {
        run check@{
            val table: Array<Any?>
            // The stored table is reused unless its stored value is -1 or older than the current reading.
            val reuseTable = try {
                // The stored reading is a static long field on a class returned by
                // stop.IconCompatParcelizer, with the field name decoded from encodedStringsA.
                val stampClass = stop.IconCompatParcelizer(
                    114 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    24 - View.getDefaultSize(0, 0)
                ) as Class<*>
                val stampKey = encodedStringsA[17]
                val stamp = stampClass.getField(decodeStringA(stampKey.toInt(), stampKey, stampKey.toShort())).getLong(null)
                // A stored value of -1 forces a rebuild no matter what the current reading is.
                if (stamp == -1L) {
                    false
                } else {
                    // Worked case: a stored value of 1000 gives a limit of 3023, so a current
                    // reading of 3000 keeps the table and 3024 triggers a rebuild.
                    val limit = stamp + 2023L
                    val clockSeed = ViewConfiguration.getPressedStateDuration() shr 16
                    val clockEncoded = charArrayOf()
                    val clockMask = (-16777216 - Color.rgb(0, 0, 0)).toChar()
                    val clockKeyA = charArrayOf()
                    val clockKeyB = charArrayOf()
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeStringC(clockSeed, clockEncoded, clockMask, clockKeyA, clockKeyB, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val methodSeed = 2117008515 - (ViewConfiguration.getScrollBarSize() shr 8)
                    val methodEncoded = charArrayOf()
                    val methodMask = (Color.green(0) + 6772).toChar()
                    val methodKeyA = charArrayOf()
                    val methodKeyB = charArrayOf()
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeStringC(methodSeed, methodEncoded, methodMask, methodKeyA, methodKeyB, clockMethodName)
                    // The current reading comes from a static no-argument method, found by decoded
                    // class and method names, that must return a boxed Long or the cast fails.
                    limit >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any failure in the lookup, cast or comparison is replaced by a RuntimeException
                // that carries no message and no cause.
                throw RuntimeException()
            }
            // Reuse path: the table is read from a static field whose name is decoded from the
            // byte one below the key used for the stored reading.
            if (reuseTable) {
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val tableClass = stop.IconCompatParcelizer(
                    (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 113,
                    (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                    24 - TextUtils.getCapsMode("", 0, 0)
                ) as Class<*>
                val tableKey = (encodedStringsA[17] - 1).toByte()
                table = tableClass.getField(decodeStringA(tableKey.toInt(), tableKey, tableKey.toShort())).get(null) as Array<Any?>
            } else {
                // Rebuild path: needs a Context from a reflectively called static method before
                // the table can be built.
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val contextSeed = (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1
                val contextEncoded = charArrayOf()
                val maxVolume = AudioTrack.getMaxVolume()
                val contextMask = ((if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 33036).toChar()
                val contextKeyA = charArrayOf()
                val contextKeyB = charArrayOf()
                val contextClassName = arrayOfNulls<Any>(1)
                decodeStringC(contextSeed, contextEncoded, contextMask, contextKeyA, contextKeyB, contextClassName)
                val contextClass = Class.forName(contextClassName[0] as String)
                val normalizeMetaState = KeyEvent.normalizeMetaState(0)
                val methodEncoded = charArrayOf()
                val methodMask = (TextUtils.indexOf("", "", 0, 0) + 10719).toChar()
                val methodKeyA = charArrayOf()
                val methodKeyB = charArrayOf()
                val contextMethodName = arrayOfNulls<Any>(1)
                decodeStringC(normalizeMetaState, methodEncoded, methodMask, methodKeyA, methodKeyB, contextMethodName)
                // A non-null result is swapped for its application context, which itself may be
                // null.
                var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                // Without a context the check is skipped entirely, and write() goes straight to
                // building its result.
                if (context == null) {
                    return@check
                }
                // A static method taking a single Object is called with this instance and must
                // return a boxed Int, which becomes the second argument to the table builder.
                val instanceCode: Int = try {
                    val args = arrayOf<Any?>(this)
                    val classKey = encodedStringsD[25]
                    val classKeyCopy = classKey
                    val ownerClassName = arrayOfNulls<Any>(1)
                    decodeStringD(classKey, classKeyCopy.toShort(), classKeyCopy.toShort(), ownerClassName)
                    val ownerClass = Class.forName(ownerClassName[0] as String)
                    val methodKeyFirst = encodedStringsD[25]
                    val methodKeySecond = encodedStringsD[9]
                    val methodKeyThird = (-encodedStringsD[31]).toByte()
                    val ownerMethodName = arrayOfNulls<Any>(1)
                    decodeStringD(methodKeyFirst, methodKeySecond.toShort(), methodKeyThird.toShort(), ownerMethodName)
                    ownerClass.getMethod(ownerMethodName[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException, so rethrowing the cause surfaces the target's own
                    // exception; failures with no cause, such as a missing class, are rethrown
                    // unchanged.
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The builder is a static method taking (decoded type, int, int), called with the
                // context, the instance code and 4, whose result must be an Object array.
                table = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = instanceCode
                    args[0] = context
                    val classKey = encodedStringsB[5]
                    val classKeyCopy = classKey
                    val builderClass = Class.forName(decodeStringB(classKey, classKeyCopy, classKeyCopy.toShort()))
                    val methodKey = encodedStringsB[60]
                    val methodKeyCopy = methodKey
                    val builderMethodName = decodeStringB(methodKey, methodKeyCopy, methodKeyCopy.toShort())
                    // Only the first parameter type is resolved by name; the two int parameters
                    // use the primitive int class so that getMethod matches an (x, int, int)
                    // signature.
                    val parameterTypes = arrayOfNulls<Class<*>>(3)
                    val paramKeyFirst = encodedStringsD[9]
                    val paramKeySecond = (-encodedStringsD[32]).toByte()
                    val paramClassName = arrayOfNulls<Any>(1)
                    decodeStringD(paramKeyFirst, paramKeySecond.toShort(), 37.toShort(), paramClassName)
                    parameterTypes[0] = Class.forName(paramClassName[0] as String)
                    parameterTypes[1] = Int::class.javaPrimitiveType
                    parameterTypes[2] = Int::class.javaPrimitiveType
                    builderClass.getMethod(builderMethodName, *parameterTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val holderSeed = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 114
                val holderMask = View.resolveSizeAndState(0, 0, 0).toChar()
                val pointLength = PointF.length(0.0f, 0.0f)
                val tableHolder = stop.IconCompatParcelizer(
                    holderSeed,
                    holderMask,
                    (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 24
                ) as Class<*>
                val tableKey = (encodedStringsA[17] - 1).toByte()
                val tableKeyCopy = tableKey
                // The new table is published to the same static field the reuse path reads, so
                // later calls can skip the rebuild.
                tableHolder.getField(decodeStringA(tableKey.toInt(), tableKeyCopy, tableKeyCopy.toShort())).set(null, table)
                // The current reading is taken after the table is stored, using the same kind of
                // decoded static method as the staleness test; any failure becomes a bare
                // RuntimeException.
                val now: Long = try {
                    val clockSeed = -1 - TextUtils.lastIndexOf("", '0', 0)
                    val clockEncoded = charArrayOf()
                    val clockMask = (MotionEvent.axisFromString("") + 1).toChar()
                    val clockKeyA = charArrayOf()
                    val clockKeyB = charArrayOf()
                    val clockClassName = arrayOfNulls<Any>(1)
                    decodeStringC(clockSeed, clockEncoded, clockMask, clockKeyA, clockKeyB, clockClassName)
                    val clockClass = Class.forName(clockClassName[0] as String)
                    val methodSeed = 2117008514 - TextUtils.lastIndexOf("", '0')
                    val clockMethodEncoded = charArrayOf()
                    val clockMethodMask = (6772 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar()
                    val clockMethodKeyA = charArrayOf()
                    val clockMethodKeyB = charArrayOf()
                    val clockMethodName = arrayOfNulls<Any>(1)
                    decodeStringC(methodSeed, clockMethodEncoded, clockMethodMask, clockMethodKeyA, clockMethodKeyB, clockMethodName)
                    clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = stop.IconCompatParcelizer(
                    113 - MotionEvent.axisFromString(""),
                    Color.blue(0).toChar(),
                    -16777192 - Color.rgb(0, 0, 0)
                ) as Class<*>
                val stampKey = encodedStringsA[17]
                val stampKeyCopy = stampKey
                // Saving the reading last means that if an earlier step throws, the old stored
                // value stays and the next call decides again whether to rebuild.
                stampHolder.getField(decodeStringA(stampKey.toInt(), stampKeyCopy, stampKeyCopy.toShort())).set(null, now)
            }
            // The table must hold int arrays with at least one element at indexes 0 and 1, or the
            // cast or indexing fails.
            val expected = (table[1] as IntArray)[0]
            val actual = (table[0] as IntArray)[0]
            // On a mismatch, two static methods named read and RemoteActionCompatParcelizer are
            // called on a class returned by stop.IconCompatParcelizer, each receiving the whole
            // table, before write() throws.
            if (actual != expected) {
                val results = ArrayList<Any?>()
                val first: Any? = try {
                    val args = arrayOf<Any?>(table)
                    (stop.IconCompatParcelizer(
                        1187 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        (16057 - TextUtils.lastIndexOf("", '0')).toChar(),
                        -16777168 - Color.rgb(0, 0, 0)
                    ) as Class<*>).getMethod("read", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(first)
                val second: Any? = try {
                    val args = arrayOf<Any?>(table)
                    (stop.IconCompatParcelizer(
                        View.MeasureSpec.getMode(0) + 1187,
                        (16058 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                        ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 48
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                results.add(second)
                // The exception message is the value found in the first int array, and write()
                // never returns in this case.
                throw RuntimeException(actual.toString())
            }
        }
        // Result construction: the file's path string and false go to
        // getMetricMax.IconCompatParcelizer, and that result, together with a redirect value and
        // three nulls, goes to onFragmentActivityCreated.
        val sessionType = `ResourceEvent$ResourceEventSessionType$Companion`.RemoteActionCompatParcelizer
        val file = this.read
        val path = file.toString()
        val metric = getMetricMax.IconCompatParcelizer(path, false)
        val redirect = `ResourceEvent$Redirect$Companion`.IconCompatParcelizer
        val paused = onFragmentActivityCreated(metric, redirect, null, null, null) as onFragmentPaused
        // MimeTypeMap returns null for extensions it does not know, so the MIME type passed on can
        // be null.
        val mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.read.extension)
        val source = DataSource.DISK
        // DataSource.DISK tags the result as coming from local disk storage.
        return startUpdate(paused, mimeTypeFromExtension, source)
    }

    /**
     * Factory for instances, one per file.
     */
    class AudioAttributesCompatParcelizer : instantiateItem.AudioAttributesCompatParcelizer {
        /**
         * The data must be a File or the cast throws ClassCastException; the second argument is
         * not used.
         */
        override fun write(file: Any, mSystemHandler: setColumnCount): instantiateItem {
            return ensureList(file as File)
        }
    }

    companion object {
        /**
         * Byte table read by decodeStringB, starting at index start * 3 + 4.
         */
        @JvmField
        val encodedStringsB: ByteArray = byteArrayOf()
        @JvmField
        val encodedStringsBKey: Int = 46
        @JvmField
        val encodedStringsA: ByteArray = byteArrayOf()
        @JvmField
        val encodedStringsAKey: Int = 91
        /**
         * Byte table read by decodeStringD, starting at index 41 - offset.
         */
        private var encodedStringsD: ByteArray = byteArrayOf()
        @JvmField
        val write: Int = 12
        /**
         * These three fields are read only by decodeStringC, where each is XORed with one 64-bit
         * constant before being mixed into every decoded character.
         */
        private var cipherKeyChar: Char = '\u520e'
        private var cipherKeyLong: Long = 1665293076745092260L
        private var cipherKeyInt: Int = -296813404

        // Decodes the given characters with the rolling key pair and stores the text in result[0].
        private fun decodeStringC(seed: Int, encoded: CharArray, mask: Char, keyA: CharArray, keyB: CharArray, result: Array<Any?>) {
            // The object returned by setForegroundAsync serves as scratch state: one field holds
            // the loop index and the other the newest key character.
            val state = setForegroundAsync()
            // Cloning keeps the caller's key arrays unchanged, so the same arrays can be reused
            // across calls; each must have at least four elements because indexes 0 to 3 are used.
            val keyCopyA = keyA.clone()
            val keyCopyB = keyB.clone()
            // The mask alters the first element of key A and the seed is added to the third
            // element of key B before any character is decoded.
            keyCopyA[0] = (mask.code xor keyCopyA[0].code).toChar()
            keyCopyB[2] = (keyCopyB[2].code + seed.toChar().code).toChar()
            val length = encoded.size
            val decoded = CharArray(length)
            state.AudioAttributesCompatParcelizer = 0
            // For index i, the key update reads key A at i % 4 and key B at (i + 2) % 4 and writes
            // position (i + 3) % 4; for example, at i = 5 it reads A[1] and B[3] and writes A[0]
            // and B[0].
            while (state.AudioAttributesCompatParcelizer < length) {
                val nextIndex = (state.AudioAttributesCompatParcelizer + 2) % 4
                val lastIndex = (state.AudioAttributesCompatParcelizer + 3) % 4
                state.RemoteActionCompatParcelizer = ((keyCopyA[state.AudioAttributesCompatParcelizer % 4].code * 32718
                        + keyCopyB[nextIndex].code) % 65535).toChar()
                keyCopyB[lastIndex] = ((keyCopyA[lastIndex].code * 32718 + keyCopyB[nextIndex].code) / 65535).toChar()
                keyCopyA[lastIndex] = state.RemoteActionCompatParcelizer
                val position = state.AudioAttributesCompatParcelizer
                val encodedChar = encoded[state.AudioAttributesCompatParcelizer]
                // The freshly written key character is XORed with the encoded character and the
                // three cipher key terms, then truncated to a char.
                decoded[position] = ((keyCopyA[lastIndex].code xor encodedChar.code).toLong()
                        xor (cipherKeyLong xor 0x171c4f3aee4efca4L)
                        xor (cipherKeyInt.toLong() xor 0x171c4f3aee4efca4L).toInt().toLong()
                        xor (cipherKeyChar.code.toLong() xor 0x171c4f3aee4efca4L).toInt().toChar().code.toLong()).toInt().toChar()
                state.AudioAttributesCompatParcelizer++
            }
            result[0] = String(decoded)
        }

        // Decodes a name from encodedStringsA.
        private fun decodeStringA(start: Int, count: Byte, seed: Short): String {
            // Reading starts at start * 3 + 4; for example, start 2 begins at index 10.
            var index = start * 3 + 4
            val data: ByteArray? = encodedStringsA
            var value = 114 - seed * 32
            // Output length is count * 24 + 4, so a count of 0 yields 4 bytes and a count of 1
            // yields 28.
            val size = count * 24 + 4
            val out = ByteArray(size)
            val last = size - 1
            var pos: Int
            // The null branch only shifts the starting index and value; the loop still reads from
            // the same table.
            if (data == null) {
                index++
                pos = 0
                value = -last + value
            } else {
                pos = 0
            }
            // The first byte is 114 - seed * 32, and each later byte is the previous value minus
            // the next table byte, truncated to a byte and read as ISO-8859-1, so each byte
            // becomes one character.
            while (true) {
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                pos++
                val delta = data!![index]
                index++
                value = -delta + value
            }
        }

        // Decodes a name from encodedStringsB.
        private fun decodeStringB(count: Byte, start: Byte, seed: Short): String {
            // Same layout as decodeStringA, but the output length is count * 61 + 4 and the first
            // value is 114 - seed * 9.
            var index = start * 3 + 4
            val data: ByteArray? = encodedStringsB
            var value = 114 - seed * 9
            // The step variable first holds the output length and is then reused to hold the table
            // byte currently being subtracted.
            var step = count * 61 + 4
            val out = ByteArray(step)
            run decode@{
                var pos: Int
                val end: Int
                if (data == null) {
                    pos = 0
                    end = step
                } else {
                    val first = 0
                    pos = first + 1
                    // Byte 0 is written before the loop; if the output length is 1, the method
                    // returns at once without reading the table.
                    out[first] = value.toByte()
                    if (pos == step) {
                        return@decode
                    }
                    val next = data[index]
                    end = step
                    step = next.toInt()
                }
                while (true) {
                    index++
                    val current = pos
                    // Each later byte is the previous value minus the table byte minus 3; for
                    // example, 100 followed by a table byte of 5 gives 92.
                    value = value + -step - 3
                    pos = current + 1
                    out[current] = value.toByte()
                    if (pos == end) {
                        break
                    }
                    step = data!![index].toInt()
                }
            }
            return String(out, Charsets.ISO_8859_1)
        }

        // Decodes a name from encodedStringsD and stores it in result[0].
        private fun decodeStringD(count: Byte, seed: Short, offset: Short, result: Array<Any?>) {
            // The first byte is 106 - seed, and the output length is count * 7 + 16, so a count of
            // 0 yields 16 bytes.
            var value = 106 - seed
            var index = 40 - offset
            val data: ByteArray? = encodedStringsD
            // The index is incremented before each write, so the first table byte read is at 41 -
            // offset.
            val size = count * 7 + 16
            val out = ByteArray(size)
            var pos: Int
            if (data == null) {
                value = index - size - 4
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                index++
                out[pos] = value.toByte()
                if (++pos == size) {
                    result[0] = String(out, Charsets.ISO_8859_1)
                    return
                }
                // Each later byte is the previous value minus the table byte minus 4; for example,
                // 100 followed by 6 gives 90.
                value = value - data!![index] - 4
            }
        }
    }
}
