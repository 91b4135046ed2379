package o

import com.lyft.kronos.SyncResponseCache

/**
 * Kronos' response cache under the app's names: the library's accessors hand on to these.
 */
interface TimeCache : SyncResponseCache {
    fun loadCurrentTime(): Long
    fun saveCurrentTime(value: Long)
    fun loadElapsedTime(): Long
    fun saveElapsedTime(value: Long)
    fun loadOffset(): Long
    fun saveOffset(offset: Long)

    override fun clear()

    override var currentTime: Long
        get() = loadCurrentTime()
        set(value) = saveCurrentTime(value)

    override var elapsedTime: Long
        get() = loadElapsedTime()
        set(value) = saveElapsedTime(value)

    override var currentOffset: Long
        get() = loadOffset()
        set(value) = saveOffset(value)
}
