package o

/** A resolved size (packed in a Long) and the constraints it was decoded under, if any. */
data class SizeResult(val size: Long, val constraints: Long?)
