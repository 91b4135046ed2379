/*
 * Contract for a lock settings store: listeners receive property changes, and callers read the
 * current snapshot, which may be null, or save one with an optional callback.
 */
package o

import app.LockSettings as LockSnapshot
import com.prirero.android.lock.data.LockProperties

interface LockPropertiesStore {
    fun addListener(listener: PropertiesListener)

    fun currentSnapshot(): LockSnapshot?

    fun save(snapshot: LockSnapshot?, callback: SaveCallback?)

    interface PropertiesListener {
        fun onPropertiesChanged(properties: LockProperties)
    }

    interface SaveCallback {
        fun onSaved()
    }
}
