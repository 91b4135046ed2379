/*
 * Fans window layout updates out from one optional extension backend to any number of activity,
 * executor and consumer listeners. getOrCreate builds one shared instance under a companion lock.
 * The backend is null when the sidecar version is missing, too low, fails its check or throws. In
 * that case addListener just delivers an empty layout. An activity is registered with the backend
 * for its first listener and unregistered after its last one is removed. Backend callbacks cache
 * each layout on the matching listeners and post it to their executors, so later listeners for a
 * known activity get the cached layout at once.
 */
package o

import android.app.Activity
import android.content.Context
import androidx.window.layout.SidecarCompat
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class WindowLayoutRegistryImpl(extensionBackend: ExtensionBackend?) : WindowLayoutRegistry {

    private var backend: ExtensionBackend? = null
    private val listeners = CopyOnWriteArrayList<ListenerInfo>()

    init {
        backend = extensionBackend
        // The callback is installed before any listener exists, so no layout change is missed once
        // an activity is registered.
        backend?.setCallback(ExtensionListenerImpl())
    }

    override fun addListener(
        activity: Activity,
        executor: Executor,
        consumer: ActionConsumer<WindowLayoutInfo>
    ) {
        lock.withLock {
            val extensionBackend = backend
            if (extensionBackend == null) {
                // for devices without SidecarBackend
                consumer.accept(WindowLayoutInfo(emptyList()))
                return
            }
            var alreadyAddedActivity = false
            for (listenerInfo in listeners) {
                if (listenerInfo.activity == activity) {
                    alreadyAddedActivity = true
                    break
                }
            }
            // Added even when the activity is already known; the same consumer can appear more
            // than once.
            val listenerInfo = ListenerInfo(activity, executor, consumer)
            listeners.add(listenerInfo)
            if (alreadyAddedActivity) {
                // firstOrNull finds an earlier listener of this activity, not the one just
                // appended at the end. If no layout has arrived yet, lastInfo is null and the new
                // listener waits for the next callback.
                val lastInfo = listeners.firstOrNull {
                    activity == it.activity
                }?.windowLayoutInfo
                if (lastInfo != null) {
                    listenerInfo.windowLayoutInfo = lastInfo
                    listenerInfo.executor.execute {
                        listenerInfo.consumer.accept(lastInfo)
                    }
                }
            } else {
                // Only the first listener of an activity registers it, so the backend sees each
                // activity once.
                extensionBackend.registerActivity(activity)
            }
        }
    }

    override fun removeListener(consumer: ActionConsumer<WindowLayoutInfo>) {
        lock.withLock {
            if (backend == null) {
                return
            }
            val toBeRemovedInfos = ArrayList<ListenerInfo>()
            // Find all of the activities whose consumer needs to be removed.
            for (listenerInfo in listeners) {
                // Compared by reference, so an equal but distinct consumer object is not removed.
                if (listenerInfo.consumer === consumer) {
                    toBeRemovedInfos.add(listenerInfo)
                }
            }
            // Remove all of the listeners we want to remove
            listeners.removeAll(toBeRemovedInfos)
            // Unregister the activities of the listeners we just removed if there are no more callbacks
            // for that activity.
            for (listenerInfo in toBeRemovedInfos) {
                unregisterIfUnused(listenerInfo.activity)
            }
        }
    }

    /**
     * Called only from removeListener while it holds the lock; it unregisters the activity only if
     * no remaining listener refers to it.
     */
    private fun unregisterIfUnused(activity: Activity) {
        // Registry only needs to unregister when there are no other callbacks registered.
        for (listenerInfo in listeners) {
            if (listenerInfo.activity == activity) {
                return
            }
        }
        backend?.unregisterActivity(activity)
    }

    inner class ExtensionListenerImpl : ExtensionBackend.BackendCallback {

        /**
         * Runs without the lock; the copy-on-write list lets this loop proceed while listeners are
         * added or removed. Each matching listener caches the layout before it is posted to that
         * listener's own executor.
         */
        override fun onLayoutChanged(activity: Activity, info: WindowLayoutInfo) {
            listeners.forEach {
                if (it.activity == activity) {
                    it.windowLayoutInfo = info
                    it.executor.execute {
                        it.consumer.accept(info)
                    }
                }
            }
        }
    }

    class ListenerInfo(
        val activity: Activity,
        val executor: Executor,
        val consumer: ActionConsumer<WindowLayoutInfo>
    ) {
        /**
         * Null until a layout arrives for this activity or one is copied from an earlier listener
         * in addListener.
         */
        var windowLayoutInfo: WindowLayoutInfo? = null
    }

    companion object {
        /**
         * Volatile lets the unlocked first check in getOrCreate see a fully published instance.
         */
        @Volatile
        private var instance: WindowLayoutRegistryImpl? = null

        /**
         * Shared by getOrCreate and by the instance methods, so creation and listener changes
         * never run at the same time.
         */
        private val lock = ReentrantLock()

        fun getOrCreate(context: Context): WindowLayoutRegistryImpl {
            // The check is repeated inside the lock so that two threads racing here create only
            // one instance.
            if (instance == null) {
                lock.withLock {
                    if (instance == null) {
                        val windowExtensionsBackend = createBackend(context)
                        instance = WindowLayoutRegistryImpl(windowExtensionsBackend)
                    }
                }
            }
            return instance!!
        }

        private fun createBackend(context: Context): ExtensionBackend? {
            return try {
                // A null version or one below SidecarVersion.minimumVersion() yields false.
                val extensionImpl = SidecarCompat.RemoteActionCompatParcelizer.read()
                    ?.let { sidecarVersion ->
                        sidecarVersion >= SidecarVersion.minimumVersion()
                    } ?: false
                when (extensionImpl) {
                    true -> {
                        val sidecarCompat = SidecarCompat(context)
                        // The SidecarCompat is kept only when IconCompatParcelizer() returns true;
                        // otherwise there is no backend.
                        if (sidecarCompat.IconCompatParcelizer()) sidecarCompat else null
                    }
                    else -> null
                }
            } catch (e: Throwable) {
                // Any throwable during setup leaves the registry in its no-backend mode.
                null
            }
        }
    }
}
