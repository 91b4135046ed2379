package o

import kotlin.jvm.internal.FunctionReferenceImpl

private var nameTable: ByteArray? = byteArrayOf()

object CurrentTimeReference : () -> Long {
    const val base: Int = 106

    override fun invoke(): Long = System.currentTimeMillis()
}

private fun ownerClass(): Class<*> {
    val b = (nameTable!![16] - 1).toByte()
    val b1 = b
    val out = arrayOfNulls<Any>(1)
    decodeName(b.toShort(), b1.toInt(), b1, out)
    return Class.forName(out[0] as String)
}

private fun decodeName(lengthSeed: Short, valueSeed: Int, offsetSeed: Byte, out: Array<Any?>) {
    var index = 4 - offsetSeed * 4
    val table = nameTable
    val size = lengthSeed * 2 + 16
    var value = valueSeed * 3 + 106
    val chars = ByteArray(size)
    run fill@{
        var step: Int
        var written: Int
        if (table == null) {
            step = index
            written = 0
        } else {
            chars[0] = value.toByte()
            written = 1
            if (written == size) {
                return@fill
            }
            step = table[index].toInt()
        }
        while (true) {
            index++
            value = value - step + 2
            chars[written++] = value.toByte()
            if (written == size) {
                break
            }
            step = table!![index].toInt()
        }
    }
    out[0] = String(chars, Charsets.ISO_8859_1)
}
