/*
 * Wraps Jackson bean deserializers so that a Kotlin object class is deserialized through
 * KotlinObjectSingletonDeserializer, which is given the existing singleton instance. Before that,
 * modifyDeserializer builds the parameter name for its null check with decryptString.
 * decryptString runs a 16-round Feistel-style cipher over ints that each pack two chars. The key
 * is first mapped element by element through a reflective call, and the round function and index
 * advance are also done reflectively, with method names produced by decodeName from
 * encryptedBytes. Counter fields are advanced modulo 128 along the way and feed parity-guarded
 * branches. The objectSingletonInstance extension finds the instance.
 */
package com.fasterxml.jackson.module.kotlin

import com.fasterxml.jackson.databind.BeanDescription
import com.fasterxml.jackson.databind.DeserializationConfig
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Intrinsics

import security.BlockCipher
import security.ClassRefs

internal object KotlinBeanDeserializerModifier : BeanDeserializerModifier() {

    /**
     * When this is null, the per-element key mapping is skipped. resetDecryptionKey sets it to an
     * empty array, so the mapping loop runs zero times.
     */
    private var decryptionKey: IntArray? = null

    @JvmField
    val encryptedBytes: ByteArray = byteArrayOf()

    const val ENCRYPTED_BYTES_SEED = 96

    // branch state; the values never change the results
    private var keyLoopState = 0
    private var keyLoopSeed = 1
    private var modifyState = 0
    private var modifySeed = 1

    init {
        // The key is set before any cipher call can happen.
        resetDecryptionKey()
        // With modifySeed 1 this gives 86, which is even, so modifyState becomes 86 and the
        // null-dereference branch is not taken.
        val initCheck = modifySeed + 85
        modifyState = initCheck % 128
        if (initCheck % 2 != 0) {
            @Suppress("UNUSED_VARIABLE")
            val size = (null as Array<Any?>?)!!.size
        }
    }

    override fun modifyDeserializer(config: DeserializationConfig, beanDesc: BeanDescription, deserializer: JsonDeserializer<*>): JsonDeserializer<*> {
        // (1 + 95) % 128 = 96.
        modifyState = (modifySeed + 95) % 128
        val checkMessage = arrayOfNulls<Any>(1)
        // Asks for a 6-char string, which is placed in checkMessage[0].
        decryptString(6, IntArray(0), checkMessage)
        // The interned string is used as the parameter name in the exception thrown when config is
        // null.
        Intrinsics.checkNotNullParameter(config, (checkMessage[0] as String).intern())
        var deser: JsonDeserializer<*> = super.modifyDeserializer(config, beanDesc, deserializer)
        // Any non-singleton class keeps the deserializer returned by super.
        val objectInstance = beanDesc.beanClass.objectSingletonInstance()
        if (objectInstance != null) {
            deser = KotlinObjectSingletonDeserializer(objectInstance, deser)
        }

        // 1 + 5 = 6 is even, so the division branch is skipped and modifyState becomes 6.
        val exitCheck = modifySeed + 5
        modifyState = exitCheck % 128
        if (exitCheck % 2 != 0) {
            @Suppress("UNUSED_VARIABLE", "DIVISION_BY_ZERO")
            val trap = 71 / 0
        }
        return deser
    }

    // decrypts a string stored as two chars per int with the block cipher
    private fun decryptString(length: Int, data: IntArray, out: Array<Any?>) {
        val cipher = BlockCipher()
        val block = CharArray(4)
        // Each int yields two chars, so the buffer is twice data.size. The length argument then
        // trims it and must not exceed its size, or String throws.
        val chars = CharArray(data.size shl 1)
        var key = decryptionKey
        if (key != null) {
            val size = key.size
            val decodedKey = IntArray(size)
            for (i in 0 until size) {
                keyLoopState = (keyLoopSeed + 63) % 128
                val decodedValue = try {
                    val keyClass = ClassRefs.load(441, Char(0), 31) as Class<*>
                    // Each key element is replaced by the int returned from the reflectively
                    // loaded method.
                    keyClass.getMethod(decodeName(3, 0, 0), Int::class.java).invoke(null, key[i]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodedKey[i] = decodedValue
            }
            keyLoopSeed = (keyLoopState + 23) % 128
            key = decodedKey
        }
        // The key is cloned, so scrambleKey mutates only the working copy and never decryptionKey.
        val roundKey = key!!.clone()
        cipher.index = 0
        // Each block consumes two ints. The loop body never increments cipher.index, so the
        // advance call at its end must do it, or the loop never ends.
        while (cipher.index < data.size) {
            // The high 16 bits of each int become the first char and the low 16 bits the second.
            block[0] = (data[cipher.index] shr 16).toChar()
            block[1] = data[cipher.index].toChar()
            block[2] = (data[cipher.index + 1] shr 16).toChar()
            block[3] = data[cipher.index + 1].toChar()
            cipher.left = (block[0].code shl 16) + block[1].code
            cipher.right = (block[2].code shl 16) + block[3].code
            // The working key is scrambled once before and once after each block.
            BlockCipher.scrambleKey(roundKey)
            var round = 0
            // The rounds use roundKey[0] to roundKey[15], and entries 16 and 17 are XORed in
            // afterwards, so the key needs at least 18 entries.
            while (round < 16) {
                cipher.left = cipher.left xor roundKey[round]
                val mixedLeft = BlockCipher.feistel(cipher.left)
                val roundResult = try {
                    val roundClass = ClassRefs.load(259, Char(0), 55) as Class<*>
                    roundClass.getMethod(decodeName(0, 0, 0), Any::class.java, Int::class.java,
                            Any::class.java, Any::class.java).invoke(null, cipher, mixedLeft, cipher, cipher) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // This is the Feistel swap: the old right half becomes the left half, and the
                // round result becomes the new right half.
                cipher.left = cipher.right
                cipher.right = roundResult
                round++
            }
            // Undoes the swap made by the last round before the final XORs.
            val swap = cipher.left
            cipher.left = cipher.right
            cipher.right = swap
            cipher.right = cipher.right xor roundKey[16]
            cipher.left = cipher.left xor roundKey[17]
            block[0] = (cipher.left ushr 16).toChar()
            block[1] = cipher.left.toChar()
            block[2] = (cipher.right ushr 16).toChar()
            block[3] = cipher.right.toChar()
            BlockCipher.scrambleKey(roundKey)
            // Int index i maps to char index 2i, so four chars fill the two ints' slots.
            chars[cipher.index shl 1] = block[0]
            chars[(cipher.index shl 1) + 1] = block[1]
            chars[(cipher.index shl 1) + 2] = block[2]
            chars[(cipher.index shl 1) + 3] = block[3]
            try {
                val advanceClass = ClassRefs.load(365, Char(9334), 14) as Class<*>
                val nameLength = encryptedBytes.size.toByte()
                val nameOffset = (nameLength - 4).toByte()
                advanceClass.getMethod(decodeName(nameLength, nameOffset.toShort(), nameOffset.toInt()),
                        Any::class.java, Any::class.java).invoke(null, cipher, cipher)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        out[0] = String(chars, 0, length)
    }

    // builds a method name from the encrypted bytes
    private fun decodeName(start: Byte, count: Short, offset: Int): String {
        val source = encryptedBytes
        val size = count * 3 + 1
        var value = start + 112
        var position = 3 - offset * 2
        val bytes = ByteArray(size)
        var index = -1
        val last = size - 1
        if (source == null) {
            value += position
            index = -1
        }
        while (true) {
            index++
            bytes[index] = value.toByte()
            position++
            if (index == last) {
                // ISO-8859-1 maps each byte to exactly one char.
                return String(bytes, Charsets.ISO_8859_1)
            }
            value += source[position]
        }
    }

    internal fun resetDecryptionKey() {
        decryptionKey = IntArray(0)
    }

}

/**
 * Returns the static instance of a final class that stores itself in a field named by the escaped
 * literal, or null otherwise.
 */
internal fun Class<*>.objectSingletonInstance(): Any? {
    if (Modifier.isFinal(modifiers)) {
        try {
            val objectInstanceField = getDeclaredField("\u0049\u004E\u0053\u0054\u0041\u004E\u0043\u0045")
            // A field whose type is not exactly this class is ignored.
            if (objectInstanceField.type == this) {
                return objectInstanceField.get(null)
            }
        } catch (ex: NoSuchFieldException) {
            // ignore
        } catch (ex: IllegalAccessException) {
            // ignore
        }
    }

    return null
}
