package o

/** Told when size decoding starts and ends, and holding the last result it decoded (o.ConstraintsSizeAdapter). */
interface DecodeCallback {
    fun onStart()

    fun onEnd()

    fun cachedResult(): SizeResult?
}
